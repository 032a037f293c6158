/*
 * Session callback that keeps the result holder it was given in a final field.
 */
package fitness2;

import result.ResultHolder;

public final class SessionCallbackHolder extends BaseSessionCallback
{
    public final ResultHolder callback;

    public SessionCallbackHolder(ResultHolder callback)
    {
        this.callback = callback;
    }
}
