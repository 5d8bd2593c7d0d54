package com.mg.translation.ocr.vo;

import java.util.Objects;

/**
 * An OCR engine the user can pick: its type id (OcrFactory) and display name. Equal by flag.
 */
public class OcrTypeVO {
    private final int flag;
    private final String name;

    public OcrTypeVO(int flag, String name) {
        this.flag = flag;
        this.name = name;
    }

    public int getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    /**
     * True when every user may choose the engine; all listed engines are open to everyone.
     */
    public boolean isVip() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OcrTypeVO && ((OcrTypeVO) o).flag == flag;
    }

    @Override
    public int hashCode() {
        return Objects.hash(flag);
    }

    @Override
    public String toString() {
        return name;
    }
}
