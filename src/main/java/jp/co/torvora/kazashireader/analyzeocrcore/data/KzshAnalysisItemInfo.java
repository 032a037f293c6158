/*
 * Holds one analyzed item: a group number, three heading names kept as raw byte arrays, five
 * KzshAnalysisValueInfo children, a completion flag and a state code, and moves them through
 * Android Parcels. Each name is written as an explicit length int followed by the byte array.
 * createFromParcel allocates a buffer of that length before reading into it, so writeToParcel and
 * createFromParcel must keep the same field order. Name getters decode the stored bytes through
 * SjisDecoder on each call. clearData resets the five children and the two status ints but leaves
 * the group number and names alone.
 */
package jp.co.torvora.kazashireader.analyzeocrcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import text.SjisDecoder;

/**
 * 解析OCR項目情報セットクラス
 */
public class KzshAnalysisItemInfo implements Parcelable {

    public static final Parcelable.Creator<KzshAnalysisItemInfo> CREATOR =
            (Parcelable.Creator) new Parcelable.Creator<KzshAnalysisItemInfo>() {

                // Reads in writeToParcel's order: group number, three length-prefixed names, five
                // value infos, then completed and itemAnalyzeState.
                public KzshAnalysisItemInfo createFromParcel(Parcel parcel)  {
                    KzshAnalysisItemInfo item = new KzshAnalysisItemInfo();
                    item.groupNum = parcel.readInt();
                    // The leading int sizes the buffer, and readByteArray then fills it from the
                    // array that follows. For example, a 6-byte name is written as 6 and then the
                    // array, so a 6-byte buffer is allocated here.
                    byte[] nameLarge = new byte[parcel.readInt()];
                    parcel.readByteArray(nameLarge);
                    item.sjisItemNameLarge = nameLarge;
                    byte[] nameMiddle = new byte[parcel.readInt()];
                    parcel.readByteArray(nameMiddle);
                    item.sjisItemNameMiddle = nameMiddle;
                    byte[] nameSmall = new byte[parcel.readInt()];
                    parcel.readByteArray(nameSmall);
                    item.sjisItemNameSmall = nameSmall;
                    // Each value info is rebuilt with its own class loader. A null written by
                    // writeToParcel comes back as null here.
                    item.valueInfo1 = (KzshAnalysisValueInfo) parcel.readParcelable(KzshAnalysisValueInfo.class.getClassLoader());
                    item.valueInfo2 = (KzshAnalysisValueInfo) parcel.readParcelable(KzshAnalysisValueInfo.class.getClassLoader());
                    item.valueInfo3 = (KzshAnalysisValueInfo) parcel.readParcelable(KzshAnalysisValueInfo.class.getClassLoader());
                    item.valueInfo4 = (KzshAnalysisValueInfo) parcel.readParcelable(KzshAnalysisValueInfo.class.getClassLoader());
                    item.valueInfo5 = (KzshAnalysisValueInfo) parcel.readParcelable(KzshAnalysisValueInfo.class.getClassLoader());
                    item.completed = parcel.readInt();
                    item.itemAnalyzeState = parcel.readInt();
                    return item;
                }


                @Override
                public KzshAnalysisItemInfo[] newArray(int i) {
                    return new KzshAnalysisItemInfo[i];
                }
            };

    /**
     * グループ番号
     */
    private int groupNum;

    /**
     * 大項目見出し名
     */
    private byte[] sjisItemNameLarge = new byte[0];

    /**
     * 中項目見出し名
     */
    private byte[] sjisItemNameMiddle = new byte[0];

    /**
     * 小項目見出し名
     */
    private byte[] sjisItemNameSmall = new byte[0];
    /**
     * 解析値情報1
     */
    private KzshAnalysisValueInfo valueInfo1;
    /**
     * 解析値情報2
     */
    private KzshAnalysisValueInfo valueInfo2;
    /**
     * 解析値情報3
     */
    private KzshAnalysisValueInfo valueInfo3;
    /**
     * 解析値情報4
     */
    private KzshAnalysisValueInfo valueInfo4;
    /**
     * 解析値情報5
     */
    private KzshAnalysisValueInfo valueInfo5;

    /**
     * 項目完了フラグ
     * 1=完了
     */
    private int completed;

    /**
     * 項目解析状態種別
     */
    private int itemAnalyzeState;

    /**
     * 解析OCR設定済情報クリア
     */
    public void clearData() {
        // All five value infos must be non-null at this point. They are null on a new instance and
        // are set only by createFromParcel.
        valueInfo1.clearValue();
        valueInfo2.clearValue();
        valueInfo3.clearValue();
        valueInfo4.clearValue();
        valueInfo5.clearValue();
        // Only the value data and the two status ints are reset; groupNum and the three heading
        // names keep their contents.
        completed = 0;
        itemAnalyzeState = 0;
    }

    /**
     * Nothing written needs special handling such as file descriptors, so the flag is zero.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * @return グループ番号
     */
    public int getGroupNum() {
        return groupNum;
    }


    /**
     * @return 項目解析状態種別
     */
    public int getItemAnalyzeState() {
        return itemAnalyzeState;
    }


    /**
     *
     * @return 大項目見出し名
     */
    public String getItemNameLarge() { return SjisDecoder.decode(sjisItemNameLarge); }

    /**
     * @return 中項目見出し名
     */
    public String getItemNameMiddle() {
        // Each call decodes the bytes again; no decoded string is kept.
        return SjisDecoder.decode(sjisItemNameMiddle);
    }

    /**
     * @return 小項目見出し名
     */
    public String getItemNameSmall() {
        return SjisDecoder.decode(sjisItemNameSmall);
    }

    /**
     * @return 解析値情報1
     */
    public KzshAnalysisValueInfo getValueInfo1() {
        // Returns the held object itself, not a copy, so clearValue or other changes made through
        // it show up in this item.
        return valueInfo1;
    }

    /**
     * @return 解析値情報2
     */
    public KzshAnalysisValueInfo getValueInfo2() {
        return valueInfo2;
    }

    /**
     * @return 解析値情報3
     */
    public KzshAnalysisValueInfo getValueInfo3() {
        return valueInfo3;
    }

    /**
     * @return 解析値情報4
     */
    public KzshAnalysisValueInfo getValueInfo4() {
        return valueInfo4;
    }

    /**
     * @return 解析値情報5
     */
    public KzshAnalysisValueInfo getValueInfo5() {
        return valueInfo5;
    }

    /**
     * 項目完了フラグ
     *
     * @return 完了フラグがOnの場合true、Offの場合false
     */
    public boolean isCompleted()
    {
        // Only the exact value 1 counts as complete; 0, 2 or -1 all give false.
        return completed == 1;
    }



    /**
     * Parcelableへ各データを書き込み
     *
     * @param parcel Parcelable
     * @param i 識別用整数
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(groupNum);
        byte[] nameLarge = this.sjisItemNameLarge;
        // The explicit length lets createFromParcel allocate a matching buffer before reading the
        // bytes.
        parcel.writeInt(nameLarge.length);
        parcel.writeByteArray(nameLarge);
        byte[] nameMiddle = this.sjisItemNameMiddle;
        parcel.writeInt(nameMiddle.length);
        parcel.writeByteArray(nameMiddle);
        byte[] nameSmall = this.sjisItemNameSmall;
        parcel.writeInt(nameSmall.length);
        parcel.writeByteArray(nameSmall);
        // The caller's flags are forwarded to each value info, and each one is written even when
        // null.
        parcel.writeParcelable(valueInfo1, i);
        parcel.writeParcelable(valueInfo2, i);
        parcel.writeParcelable(valueInfo3, i);
        parcel.writeParcelable(valueInfo4, i);
        parcel.writeParcelable(valueInfo5, i);
        // The two status ints go last, and createFromParcel reads them last as well.
        parcel.writeInt(completed);
        parcel.writeInt(itemAnalyzeState);
    }

}
