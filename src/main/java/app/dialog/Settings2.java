package app.dialog;

import app.error.ApiError;

public class Settings2
{

	/** 使能 */
	public final boolean	enabled;

	/** 回调 */
	public final ApiError	callback;

	public Settings2()
	{
		this(0);
	}

	/**
	 * The int is ignored. Both short constructors give disabled with a null callback.
	 */
	public Settings2(int ignored)
	{
		this(false, null);
	}

	public Settings2(boolean enabled, ApiError callback)
	{
		this.enabled = enabled;
		this.callback = callback;
	}

	public ApiError getCallback()
	{
		return callback;
	}

	public boolean getEnabled()
	{
		return enabled;
	}
}
