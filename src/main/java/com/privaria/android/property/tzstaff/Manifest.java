/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.privaria.android.property.tzstaff;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.privaria.android.property.tzstaff.permission.JPUSH_MESSAGE";
	}
}
