/*
 * Binds the thirteen views of SelfPatrolActivity's layout to its fields and clears them again.
 * inject looks up each view by resource id through the ButterKnife finder and casts it to the
 * field's type. reset sets the same fields back to null. inject must run before the activity
 * touches any of these fields, and the text passed with each lookup names the field in the
 * finder's error report when a view is missing.
 */
package com.privaria.android.property.tzstaff.ui.patrol;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.CustomActivity.ListViewForScrollView;

public class SelfPatrolActivity$$ViewInjector {
    /**
     * Every lookup is required, so a layout that lacks one of these ids fails here instead of
     * leaving a null field. The casts fix the widget types: tv_room_number and tv_patrol_route are
     * EditText, while tvPatrolTime and tv_patrol_community are TextView.
     */
    public static void inject(final ButterKnife.Finder finder, final SelfPatrolActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.tv_patrol_time, "field 'tvPatrolTime'");
        target.tvPatrolTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patrol_community, "field 'tv_patrol_community'");
        target.tv_patrol_community = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_room_number, "field 'tv_room_number'");
        target.tv_room_number = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_excutor, "field 'tvExcutor'");
        target.tvExcutor = (TextView) view;
        view = finder.findRequiredView(source, R.id.listview_self_patrol, "field 'listviewSelfPatrol'");
        target.listviewSelfPatrol = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.et_position, "field 'et_position'");
        target.et_position = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_patrol_content, "field 'et_patrol_content'");
        target.et_patrol_content = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_patrol_route, "field 'tv_patrol_route'");
        target.tv_patrol_route = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv01_self, "field 'iv01'");
        target.iv01 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv02_self, "field 'iv02'");
        target.iv02 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv03_self, "field 'iv03'");
        target.iv03 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_patrol_next, "field 'tv_patrol_next'");
        target.tv_patrol_next = (TextView) view;
        view = finder.findRequiredView(source, R.id.toolbar_rightText, "field 'toolbar_rightText'");
        target.toolbar_rightText = (TextView) view;
    }

    /**
     * Nulls exactly the fields that inject sets, so after reset the activity holds none of these
     * views. Any field added to inject needs a matching line here.
     */
    public static void reset(SelfPatrolActivity target) {
        target.tvPatrolTime = null;
        target.tv_patrol_community = null;
        target.tv_room_number = null;
        target.tvExcutor = null;
        target.listviewSelfPatrol = null;
        target.et_position = null;
        target.et_patrol_content = null;
        target.tv_patrol_route = null;
        target.iv01 = null;
        target.iv02 = null;
        target.iv03 = null;
        target.tv_patrol_next = null;
        target.toolbar_rightText = null;
    }
}
