/*
 * A TextView subclass that only passes the context to its superclass and adds no behaviour.
 */
package com.privaria.android.property.tzstaff.ui.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * 圆形角标
 */
public class CircleBadgeView extends TextView {

    public CircleBadgeView(Context context) {
        super(context);
    }
}
