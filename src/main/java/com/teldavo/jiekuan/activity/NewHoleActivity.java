/*
 * Shows the activity_new_hole layout with a light status bar; its view, data and listener hooks do
 * nothing.
 */
package com.teldavo.jiekuan.activity;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.base.BaseActivity;

public class NewHoleActivity extends BaseActivity {


    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_new_hole;
    }
}
