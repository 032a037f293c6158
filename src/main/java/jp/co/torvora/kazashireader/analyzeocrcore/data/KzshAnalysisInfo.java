/*
 * Carries a snapshot of counts, a next-item index and an array of KzshAnalysisItemInfo across
 * Android Parcels. writeToParcel writes four ints and then the item array, and CREATOR reads them
 * back in that same order, passing the array to readKzshRcgItemInfoArray. Each item in turn
 * parcels its own KzshAnalysisValueInfo children. Callers get the fields only through getters: the
 * item array comes back as a copy, and getNextAnalyzeItem checks the index against the array
 * bounds.
 */
package jp.co.torvora.kazashireader.analyzeocrcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 解析OCR設定情報セットクラス
 */
public class KzshAnalysisInfo implements Parcelable {

    public static final Parcelable.Creator<KzshAnalysisInfo> CREATOR =
            (Parcelable.Creator) new Parcelable.Creator<KzshAnalysisInfo>()  {

                // Reads in exactly the order writeToParcel writes: totalRcgNum, totalGroupNum,
                // analyzeGroupNum, nextAnalyzeIndex, then the items. Changing one side without the
                // other misaligns every later field.
                public KzshAnalysisInfo createFromParcel(Parcel parcel)  {
                    KzshAnalysisInfo analysis = new KzshAnalysisInfo();
                    analysis.totalRcgNum = parcel.readInt();
                    analysis.totalGroupNum = parcel.readInt();
                    analysis.analyzeGroupNum = parcel.readInt();
                    analysis.nextAnalyzeIndex = parcel.readInt();
                    // When the parcel held a null array, this replaces the empty default with
                    // null.
                    analysis.rcgItems = readKzshRcgItemInfoArray(parcel);
                    return analysis;
                }


                @Override
                public KzshAnalysisInfo[] newArray(int i) {
                    return new KzshAnalysisInfo[i];
                }
            };

    public static final String KEY = "jp.co.torvora.kazashireader.analyzeocrcore.data.KzshAnalysisInfo";
    /**
     * 総入力件数
     */
    private int totalRcgNum;
    /**
     * 総グループ数
     */
    private int totalGroupNum;
    /**
     * 解析設定済グループ数
     */
    private int analyzeGroupNum;
    /**
     * 次に解析を行う項目情報のインデックス
     */
    private int nextAnalyzeIndex;
    /**
     * 解析項目情報配列
     */
    private KzshAnalysisItemInfo[] rcgItems = new KzshAnalysisItemInfo[0];

    /**
     * Parcelableから解析OCR項目情報配列抽出
     *
     * @param parcel Parcelable
     * @return 解析OCR項目情報配列
     */
    public static KzshAnalysisItemInfo[] readKzshRcgItemInfoArray(Parcel parcel) {
        // readParcelableArray yields a plain Parcelable[]. Arrays.copyOf with the
        // KzshAnalysisItemInfo[] class copies it into a correctly typed array and throws
        // ArrayStoreException if any element is another type.
        Parcelable[] readParcelableArray = parcel.readParcelableArray(KzshAnalysisItemInfo.class.getClassLoader());
        if (readParcelableArray != null) {
            return (KzshAnalysisItemInfo[]) Arrays.copyOf(readParcelableArray, readParcelableArray.length, KzshAnalysisItemInfo[].class);
        } else {
            return null;
        }
    }

    /**
     * @return 解析設定済グループ数
     */
    public int getAnalyzeGroupNum() {
        return analyzeGroupNum;
    }

    /**
     * @return 解析OCR項目情報配列
     */
    public KzshAnalysisItemInfo[] getItems() {
        // Returns a shallow copy: callers may reorder or replace entries without touching this
        // array, but the item objects themselves are shared.
        return rcgItems.clone();
    }

    /**
     * @return 次に解析を行う項目情報のインデックス
     */
    public int getNextAnalyzeIndex() {
        return nextAnalyzeIndex;
    }

    /**
     * @return 次に解析を行う項目情報 (無い場合、nullを返す)
     */
    public KzshAnalysisItemInfo getNextAnalyzeItem() {
        // A negative index, for example -1, yields null without touching the array.
        if (nextAnalyzeIndex < 0) {
            return null;
        }
        KzshAnalysisItemInfo[] rcgItemInfoArr = rcgItems;
        // With three items, index 2 returns the last item and index 3 falls through to null.
        if (nextAnalyzeIndex < rcgItemInfoArr.length) {
            return rcgItemInfoArr[nextAnalyzeIndex];
        }
        return null;
    }

    /**
     * @return 総グループ数
     */
    public int getTotalGroupNum() {
        return totalGroupNum;
    }

    /**
     * @return 総入力件数
     */
    public int getTotalRcgNum() {
        return totalRcgNum;
    }

    /**
     * @return Content種別
     */
    public int describeContents() {
        // No file descriptors are written, so the contents flag is zero.
        return 0;
    }


    /**
     * Parcelableへ各データを書き込み
     *
     * @param parcel Parcelable
     * @param i 識別用整数
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(totalRcgNum);
        parcel.writeInt(totalGroupNum);
        parcel.writeInt(analyzeGroupNum);
        parcel.writeInt(nextAnalyzeIndex);
        // The items are written with flags 0, so the caller's flags value i is not passed down to
        // them.
        parcel.writeParcelableArray(rcgItems, 0);
    }
}
