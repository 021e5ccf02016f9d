/*
 * Read-only community id and display name; the name is what ListCommunityAdapter shows in each
 * row.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 社区
 */
public class Community {
    private String id;
    private String communityName;

    public String getId() {
        return id;
    }

    public String getCommunityName() {
        return communityName;
    }
}
