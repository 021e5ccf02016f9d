package com.privaria.android.property.tzstaff.entity;

/**
 * 小区（报事、巡更页的小区列表只声明了它的类型）
 */
public class HyCommuity {
}
