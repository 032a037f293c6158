/*
 * Holds one analyzed value: raw value bytes, two four-int rectangles, a word-distance count and a
 * completion rate, and moves them through Android Parcels. writeToParcel writes a length-prefixed
 * byte array, rect, the distance, keyValueRect and the rate. createFromParcel reads them back in
 * that order into the preallocated arrays. The rect getters hand out copies, while clearValue
 * zeroes the arrays in place.
 */
package jp.co.torvora.kazashireader.analyzeocrcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

import text.SjisDecoder;

/**
 * 解析OCR値情報セットクラス
 */
public class KzshAnalysisValueInfo implements Parcelable {

    public static final Parcelable.Creator<KzshAnalysisValueInfo> CREATOR =
            (Parcelable.Creator) new Parcelable.Creator<KzshAnalysisValueInfo>() {

                public KzshAnalysisValueInfo createFromParcel(Parcel parcel) {
                    KzshAnalysisValueInfo value = new KzshAnalysisValueInfo();
                    // The length int sizes the buffer that readByteArray fills next.
                    byte[] valueBytes = new byte[parcel.readInt()];
                    parcel.readByteArray(valueBytes);
                    value.sjisValue = valueBytes;
                    // readIntArray fills the existing four-element array instead of allocating
                    // one, so the written array must also hold four ints.
                    parcel.readIntArray(value.rect);
                    value.distanceWordNum = parcel.readInt();
                    parcel.readIntArray(value.keyValueRect);
                    value.analyzeCompletionRate = parcel.readInt();

                    return value;
                }


                @Override
                public KzshAnalysisValueInfo[] newArray(int i) {
                    return new KzshAnalysisValueInfo[i];
                }
            };


    /**
     * 値
     */
    private byte[] sjisValue = new byte[0];

    /**
     * 矩形領域座標
     */
    private int[] rect = new int[4];


    /**
     * 値矩形領域と表現形キーワード離隔単語数
     */
    private int distanceWordNum;

    /**
     * 値矩形領域と表現形キーワード値矩形領域座標
     */
    private int[] keyValueRect = new int[4];

    /**
     * 解析完了率
     */
    private int analyzeCompletionRate;

    /**
     * 解析OCR値データクリア
     */
    public void clearValue() {
        byte[] sJISValue;

        try {
            // The value bytes are replaced with an SJIS encoding; UnsupportedEncodingException is
            // caught here and not passed to the caller.
            sJISValue = "".getBytes("SJIS");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sJISValue = null;
        }
        sjisValue = sJISValue;
        // Zeroes both rectangles in place, keeping the four-element length that createFromParcel
        // relies on.
        for (int i = 0; i < 4; i++) {
            rect[i] = 0;
            keyValueRect[i] = 0;
        }
        distanceWordNum = 0;
        analyzeCompletionRate = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * @return 解析完了率
     */
    public int getAnalyzeCompletionRate() {

        return analyzeCompletionRate;
    }

    /**
     * @return 値矩形領域と表現形キーワード離隔単語数
     */
    public int getDistanceWordNum() {
        return distanceWordNum;
    }


    /**
     * @return 値矩形領域座標配列のコピー
     */
    public int[] getKeyValueRect() {
        // Returns a copy, so callers cannot change the stored coordinates.
        return keyValueRect.clone();
    }

    /**
     * @return 矩形領域座標配列のコピー
     */
    public int[] getRect() { return rect.clone(); }

    /**
     * @return 値
     */
    public String getValue() {
        // The bytes go through SjisDecoder on each call, and no decoded string is cached.
        return SjisDecoder.decode(sjisValue);
    }

    /**
     * Parcelableへ各データを書き込み
     *
     * @param parcel Parcelable
     * @param i 識別用整数
     */
    public void writeToParcel(Parcel parcel, int i) {
        byte[] valueBytes = this.sjisValue;
        // The length is written ahead of the bytes so the reader can size its buffer before
        // reading them.
        parcel.writeInt(valueBytes.length);
        parcel.writeByteArray(valueBytes);
        parcel.writeIntArray(rect);
        parcel.writeInt(distanceWordNum);
        parcel.writeIntArray(keyValueRect);
        parcel.writeInt(analyzeCompletionRate);
    }
}
