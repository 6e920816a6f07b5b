/*
 * Holds four strings given once to the constructor. There are no setters, so a User never changes
 * after it is built, and PrefManager stores and rebuilds it field by field.
 */
package com.synevio.SaphireSogood.utility;

/**
 * The signed-in user, as the sign-in service leaves it.
 */
public class User {

    private String id, name, level, region;

    public User(String id, String name, String level, String region) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.region = region;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getRegion() {
        return region;
    }
}
