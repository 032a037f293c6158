/*
 * Static helpers for a Google sign-in account with extra scopes and for resized image files. One
 * helper loads or builds an account, one copies selected EXIF tags from a source image to a target
 * file, and one creates a cache file shared through FileProvider. The file helpers log failures
 * through LogHub and swallow them.
 */
package app.media;

import android.accounts.Account;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.logging.LogHub;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import com.google.android.gms.auth.api.signin.internal.Storage;

public final class ImageUtils {

	/**
	 * A null context throws at once; otherwise the saved default account is read while holding the
	 * storage instance's lock.
	 */
	public static GoogleSignInAccount getAccountWithScopes(Context context, GoogleSignInOptionsExtension options) {
		if (context == null) {
			throw new NullPointerException("please provide a valid Context object");
		} else {
			Storage store = Storage.getInstance(context);
			GoogleSignInAccount googleSignInAccount;
			synchronized (store) {
				googleSignInAccount = store.getSavedDefaultGoogleSignInAccount();
			}
			// Without a saved account, one is built with the fixed default name in both name
			// fields and an empty scope set.
			if (googleSignInAccount == null) {
				Account account = new Account("<<default account>>", "com.google");
				googleSignInAccount = GoogleSignInAccount.zaa(null, null, account.name, null, null, null, null, 0L, account.name, new HashSet<Scope>());
			}
			Scope[] scopeArray = toScopeArray(options.getImpliedScopes());
			if (scopeArray != null) {
				googleSignInAccount.requestExtraScopes(scopeArray);
			}
			return googleSignInAccount;
		}
	}

	/**
	 * A null list yields an empty array; otherwise the elements are copied into an array the size
	 * of the list.
	 */
	public static Scope[] toScopeArray(List list) {
		return list == null ? (Scope[])(new Scope[0]) : (Scope[])list.toArray(new Scope[list.size()]);
	}

	public static void copyExifTags(Context context, Uri uri, File file, int width, int height) {
		try {
			// Nineteen tags are carried over, covering camera, GPS, date and orientation fields.
			List<String> tags = CollectionsKt.listOf(
				new String[] {
					"FNumber",
					"ExposureTime",
					"PhotographicSensitivity",
					"GPSAltitude",
					"GPSAltitudeRef",
					"FocalLength",
					"GPSDateStamp",
					"GPSProcessingMethod",
					"GPSTimeStamp",
					"DateTime",
					"Flash",
					"GPSLatitude",
					"GPSLatitudeRef",
					"GPSLongitude",
					"GPSLongitudeRef",
					"Make",
					"Model",
					"Orientation",
					"WhiteBalance"
				}
			);
			InputStream inputStream = context.getContentResolver().openInputStream(uri);
			// A null stream skips all writing; the finally block closes the stream even when
			// reading EXIF fails.
			if (inputStream != null) {
				try {
				// 读取原始 EXIF
				ExifInterface inputExif = new ExifInterface(inputStream);

				// 打开目标文件
				ExifInterface outputExif = new ExifInterface(file);

				for (String tag : tags) {
					String value = inputExif.getAttribute(tag);
					if (value != null) {
						outputExif.setAttribute(tag, value);
					}
				}

				// For example, width 1080 and height 720 are written as the strings "1080" and
				// "720".
				outputExif.setAttribute("ImageWidth", String.valueOf(width));
				outputExif.setAttribute("ImageLength", String.valueOf(height));
				outputExif.saveAttributes();
				} finally {
					inputStream.close();
				}
			}
		} catch (Exception e) {
			LogHub.INSTANCE.getInstance().logException(e);
		}
	}

	public static Pair<File, Uri> createTempImageFile(Context context) {
		Pair<File, Uri> pair = null;

		try {
			// The file name is the prefix plus the current milliseconds plus a temp-file suffix,
			// ending in .jpg.
			File dir = new File(context.getCacheDir(), "resize_images");
			dir.mkdirs();
			StringBuilder prefix = (new StringBuilder()).append("resize_images_").append(System.currentTimeMillis());
			File file = File.createTempFile(prefix.toString(), ".jpg", dir);
			// The authority is the package name plus .provider, so the manifest's FileProvider
			// must declare that authority.
			Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
			pair = new Pair<>(file, uri);
		} catch (Exception e) {
			LogHub.INSTANCE.getInstance().logException(e);
		}

		// Null is returned when any step throws.
		return pair;
	}
}
