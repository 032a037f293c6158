/*
 * Holds two ordered lists of sign-strength labels; the short list is the six-label list without
 * its last entry.
 */
package app.media;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SignLevels {
	public static final List<String> signLevels = CollectionsKt.listOf(
	    new String[]{"（－）", "（±）", "（＋）", "（＋＋）", "（＋＋＋）", "（＋＋＋＋）"}
	);
	public static final List<String> signLevelsShort = CollectionsKt.listOf(
	    new String[]{"（－）", "（±）", "（＋）", "（＋＋）", "（＋＋＋）"}
	);
}
