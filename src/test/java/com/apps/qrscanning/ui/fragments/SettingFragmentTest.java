/*
 * Checks the five scanner-setting checkboxes on a default-started QRMainActivity. Each must show
 * its default and, when clicked, store the flipped value in SessionManager under its key.
 */
package com.apps.qrscanning.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import com.apps.qrscanning.R;
import com.apps.qrscanning.ui.QRMainActivity;
import com.apps.qrscanning.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void checkboxesShowAndStoreTheirKeys() {
        QRMainActivity activity = Robolectric.buildActivity(QRMainActivity.class).setup().get();
        SessionManager session = new SessionManager(activity);
        // ids, keys and defaults are parallel arrays, so index i of each describes the same
        // setting. For example, index 1 is invert scan, which is off by default.
        int[] ids = {R.id.activity_setting_cb_use_auto_focus, R.id.activity_setting_cb_invert_scan,
                R.id.activity_setting_cb_vibrate, R.id.activity_setting_cb_copy_to_clipboard,
                R.id.activity_setting_cb_beep};
        String[] keys = {SessionManager.KEY_AUTOFOCUS, SessionManager.KEY_INVERTSCAN, SessionManager.KEY_VIBRATE,
                SessionManager.KEY_COPYTOCLIPBOARD, SessionManager.KEY_BEEP};
        boolean[] defaults = {true, false, true, true, true};

        for (int i = 0; i < ids.length; i++) {
            CheckBox box = activity.findViewById(ids[i]);
            // The key is the assertion message, so a failure names the setting. GetKEY gets the
            // same default, so the next check passes only if the click really stored the opposite
            // value.
            assertEquals(keys[i], defaults[i], box.isChecked());
            box.performClick();
            assertEquals(keys[i], !defaults[i], session.GetKEY(keys[i], defaults[i]));
        }
    }
}
