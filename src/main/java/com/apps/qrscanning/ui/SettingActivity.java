/*
 * Shows the activity_setting layout under a toolbar whose flash icon is hidden and whose title is
 * set to the settings string.
 */
package com.apps.qrscanning.ui;

import android.os.Bundle;
import android.view.View;

import com.apps.qrscanning.R;

public class SettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivFlash.setVisibility(View.GONE);
        tvHeader.setText(getString(R.string.settings));
    }

    @Override
    public int getLayoutXML() {
        return R.layout.activity_setting;
    }
}
