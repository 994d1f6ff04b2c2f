/*
 * Shows a modal progress dialog that the user cannot cancel, with a custom layout and a
 * transparent window background. When a non-empty title was given, it also fills in a title text
 * view.
 */
package com.apps.qrscanning.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.apps.qrscanning.R;

public class MyProgressDialog extends AlertDialog {

    private String title;
    private TextView tvTitle;

    public MyProgressDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    public MyProgressDialog(Context context) {
        super(context);
    }


    @Override
    public void show() {
        // Any failure while showing, such as the title view not being found, is printed and
        // swallowed, so show() never throws to its caller.
        try {
            super.show();
            super.setCancelable(false);
            super.setCanceledOnTouchOutside(false);

            // The layout is set after super.show() so that it replaces the content AlertDialog
            // installs when it is first created.
            if (TextUtils.isEmpty(title)) {
                setContentView(R.layout.custom_progressdialog);
            } else {
                setContentView(R.layout.custom_progressdialog);
                tvTitle = findViewById(R.id.appinfo_progressbar_text);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            getWindow().setBackgroundDrawableResource(R.color.transparent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
