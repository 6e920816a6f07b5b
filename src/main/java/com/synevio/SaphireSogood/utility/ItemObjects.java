package com.synevio.SaphireSogood.utility;

/**
 * One item of the Features grid: its label and its picture.
 */
public class ItemObjects {

    private String name;
    private int photo;

    public ItemObjects(String name, int photo) {
        this.name = name;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public int getPhoto() {
        return photo;
    }
}
