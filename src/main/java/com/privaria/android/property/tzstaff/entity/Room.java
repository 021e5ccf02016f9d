package com.privaria.android.property.tzstaff.entity;

/**
 * 房间
 */
public class Room {
}
