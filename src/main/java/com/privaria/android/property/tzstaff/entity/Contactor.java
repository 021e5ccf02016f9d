/*
 * Assignable staff member with an id and a display name; TaskDao parses staff/list replies into a
 * list of these.
 */
package com.privaria.android.property.tzstaff.entity;

/**
 * 联系人（可派工的员工）
 */
public class Contactor {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
