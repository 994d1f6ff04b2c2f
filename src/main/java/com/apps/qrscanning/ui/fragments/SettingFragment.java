/*
 * Settings screen with five checkboxes that mirror boolean flags in the session. setValues loads
 * each box from its key, then one shared listener writes any change back. It maps the box's view
 * id to its key, for example unchecking vibrate calls UpdateKey("isvibrate", false).
 * DetailFragment reads isCopyclipboard from these flags.
 */
package com.apps.qrscanning.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.apps.qrscanning.R;

public class SettingFragment extends BaseFragment {
    View mainView;
    AppCompatCheckBox cbxAutoFocus, cbxinvert, cbxVibrate, cbxCopyClipBoard, cbxBeep;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_setting, container, false);
            mActivity.UpdateHeader(getString(R.string.settings));
            mActivity.ivFlash.setVisibility(View.GONE);
            init();
            setValues();
            // Listeners are attached only after setValues, so loading the stored values does not
            // write them straight back.
            cbxAutoFocus.setOnCheckedChangeListener(onCheckedChange);
            cbxinvert.setOnCheckedChangeListener(onCheckedChange);
            cbxVibrate.setOnCheckedChangeListener(onCheckedChange);
            cbxCopyClipBoard.setOnCheckedChangeListener(onCheckedChange);
            cbxBeep.setOnCheckedChangeListener(onCheckedChange);
        } else {
            if (mainView.getParent() != null)
                ((ViewGroup) mainView.getParent()).removeView(mainView);
        }

        return mainView;
    }


    public void init() {
        cbxAutoFocus = mainView.findViewById(R.id.activity_setting_cb_use_auto_focus);
        cbxinvert = mainView.findViewById(R.id.activity_setting_cb_invert_scan);
        cbxVibrate = mainView.findViewById(R.id.activity_setting_cb_vibrate);
        cbxCopyClipBoard = mainView.findViewById(R.id.activity_setting_cb_copy_to_clipboard);
        cbxBeep = mainView.findViewById(R.id.activity_setting_cb_beep);
    }

    public void setValues() {
        cbxAutoFocus.setChecked(session.GetKEY("isautofocus"));
        cbxCopyClipBoard.setChecked(session.GetKEY("isCopyclipboard"));
        cbxBeep.setChecked(session.GetKEY("isbeep"));
        cbxVibrate.setChecked(session.GetKEY("isvibrate"));
        // Only isinvert is read with an explicit default of false; the others use the one-argument
        // lookup.
        cbxinvert.setChecked(session.GetKEY("isinvert", false));
    }

    CompoundButton.OnCheckedChangeListener onCheckedChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
            // Every box shares this listener, so the view id decides which key is updated; an id
            // with no case is ignored.
            switch (compoundButton.getId()) {
                case R.id.activity_setting_cb_use_auto_focus:
                    session.UpdateKey("isautofocus", ischecked);
                    break;
                case R.id.activity_setting_cb_invert_scan:
                    session.UpdateKey("isinvert", ischecked);
                    break;
                case R.id.activity_setting_cb_vibrate:
                    session.UpdateKey("isvibrate", ischecked);
                    break;
                case R.id.activity_setting_cb_copy_to_clipboard:
                    session.UpdateKey("isCopyclipboard", ischecked);
                    break;
                case R.id.activity_setting_cb_beep:
                    session.UpdateKey("isbeep", ischecked);
                    break;
            }
        }
    };
}
