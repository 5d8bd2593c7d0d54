package com.mg.translation.translate.vo;

import java.util.Objects;

/**
 * A translate engine the user can pick: its type id (TranslatorFactory), display name and icon.
 * Equal by flag.
 */
public class TranslateTypeVO {
    private final int flag;
    private final String name;
    private final int imageRes;

    public TranslateTypeVO(int flag, String name, int imageRes) {
        this.flag = flag;
        this.name = name;
        this.imageRes = imageRes;
    }

    public int getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }

    /**
     * True when every user may choose the engine; the listed engines (2 and 3) are open to
     * everyone.
     */
    public boolean isVip() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslateTypeVO && ((TranslateTypeVO) o).flag == flag;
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
