package com.privaria.android.property.tzstaff.entity;

/**
 * 房间（报事、巡更页的房间列表只声明了它的类型）
 */
public class Room {
}
