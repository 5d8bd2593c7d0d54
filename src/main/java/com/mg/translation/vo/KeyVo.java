package com.mg.translation.vo;

/**
 * A float-button action the user can bind to a gesture: label, action value and icon. Equal by
 * value.
 */
public class KeyVo {
    private final String name;
    private final int value;
    private final int iconResId;

    public KeyVo(String name, int value, int iconResId) {
        this.name = name;
        this.value = value;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public int getIconResId() {
        return iconResId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyVo && ((KeyVo) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
