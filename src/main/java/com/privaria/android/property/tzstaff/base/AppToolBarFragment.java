/*
 * Subclasses ToolBarFragment. Its onCreate only calls the parent, so it adds no behaviour of its
 * own.
 */
package com.privaria.android.property.tzstaff.base;

import android.os.Bundle;

import com.norrolio.arad.base.ToolBarFragment;

public class AppToolBarFragment extends ToolBarFragment {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

}
