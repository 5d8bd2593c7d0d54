package com.mg.base.vo;

/**
 * One display mode in the result-style picker: its title and the mode value stored in settings.
 */
public class ShowStyleVO {
    private final String title;
    private final String type;

    public ShowStyleVO(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
