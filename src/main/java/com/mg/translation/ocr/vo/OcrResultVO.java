/*
 * Holds one piece of recognised text with its translation, on-screen box, line count, vertical
 * flag, text size and a flag int, and moves it between components as a Parcel or through Java
 * serialization. Each path writes and reads the fields in a fixed order that must match on both
 * sides. Equality and hashing look only at the source text, ignoring case, so collections treat
 * results with the same words as one entry whatever their box or translation.
 */
package com.mg.translation.ocr.vo;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.Objects;

public class OcrResultVO implements Serializable, Parcelable {

    private String sourceStr;
    private String destStr;

    private Rect rect;
    /**
     * Defaults to one line of horizontal text; the no-arg and single-string constructors keep
     * these defaults.
     */
    private int lines = 1;
    private boolean verticalState = false;

    private float textSize;
    private int ocrFlag;

    public OcrResultVO() {
    }

    public OcrResultVO(String sourceStr) {
        this.sourceStr = sourceStr;
    }

    public String getSourceStr() {
        return sourceStr;
    }

    public String getDestStr() {
        return destStr;
    }

    public void setDestStr(String destStr) {
        this.destStr = destStr;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public boolean isVerticalState() {
        return verticalState;
    }

    public void setVerticalState(boolean verticalState) {
        this.verticalState = verticalState;
    }

    public void setSourceStr(String sourceStr) {
        this.sourceStr = sourceStr;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getOcrFlag() {
        return ocrFlag;
    }

    public void setOcrFlag(int ocrFlag) {
        this.ocrFlag = ocrFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order, so a new field goes in at the
        // same position in both places.
        dest.writeString(this.sourceStr);
        dest.writeString(this.destStr);
        dest.writeParcelable(this.rect, flags);
        dest.writeInt(this.lines);
        // The flag travels as a byte, 1 for true and 0 for false; on reading, any non-zero byte
        // counts as true.
        dest.writeByte(this.verticalState ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.textSize);
        dest.writeInt(this.ocrFlag);
    }

    protected OcrResultVO(Parcel in) {
        this.sourceStr = in.readString();
        this.destStr = in.readString();
        this.rect = in.readParcelable(Rect.class.getClassLoader());
        this.lines = in.readInt();
        this.verticalState = in.readByte() != 0;
        this.textSize = in.readFloat();
        this.ocrFlag = in.readInt();
    }

    public static final Creator<OcrResultVO> CREATOR = new Creator<OcrResultVO>() {
        @Override
        public OcrResultVO createFromParcel(Parcel source) {
            return new OcrResultVO(source);
        }

        @Override
        public OcrResultVO[] newArray(int size) {
            return new OcrResultVO[size];
        }
    };

    /**
     * Writes the declared fields with rect forced to null, then appends the box as an int array
     * {left, top, right, bottom}, or null when there is no box, because Rect is Parcelable but not
     * Serializable.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("sourceStr", sourceStr);
        fields.put("destStr", destStr);
        fields.put("rect", null);
        fields.put("lines", lines);
        fields.put("verticalState", verticalState);
        fields.put("textSize", textSize);
        fields.put("ocrFlag", ocrFlag);
        out.writeFields();
        Rect r = rect;
        out.writeObject(r == null ? null : new int[]{r.left, r.top, r.right, r.bottom});
    }

    /**
     * Reads the declared fields, then the trailing array. A stream with no object after the fields
     * raises OptionalDataException and leaves rect null. The array must hold at least four
     * entries: {10, 20, 110, 60} rebuilds Rect(10, 20, 110, 60).
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int[] box;
        try {
            box = (int[]) in.readObject();
        } catch (OptionalDataException e) {
            box = null;
        }
        rect = box == null ? null : new Rect(box[0], box[1], box[2], box[3]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        OcrResultVO ocrResultVO = (OcrResultVO) obj;
        // Both source strings are lower-cased in the default locale before comparing, so "Hello"
        // equals "HELLO". Two null sources are equal; a null source and a non-null one are not.
        return Objects.equals(sourceStr != null ? sourceStr.toLowerCase() : sourceStr, ocrResultVO.sourceStr != null ? ocrResultVO.sourceStr.toLowerCase() : ocrResultVO.sourceStr);
    }

    @Override
    public int hashCode() {
        // Hashes the same lower-cased value that equals compares, so equal objects always get
        // equal hash codes.
        return Objects.hash(sourceStr != null ? sourceStr.toLowerCase() : sourceStr);
    }
}
