package com.privaria.android.property.tzstaff.entity;

/**
 * 小区
 */
public class HyCommuity {
}
