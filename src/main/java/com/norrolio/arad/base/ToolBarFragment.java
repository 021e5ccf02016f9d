package com.norrolio.arad.base;

import android.app.Fragment;

/**
 * Fragment 基类
 */
public class ToolBarFragment extends Fragment {
}
