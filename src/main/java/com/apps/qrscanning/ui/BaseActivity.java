package com.apps.qrscanning.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.qrscanning.R;
import com.apps.qrscanning.utils.SessionManager;

/**
 * Base of the activities with the app's toolbar: sets the layout from getLayoutXML and binds the
 * toolbar's flash button and header, and the session.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ImageView ivFlash;
    public TextView tvHeader;
    public SessionManager session;
    private boolean isActivityAlive;

    public abstract int getLayoutXML();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutXML());
        ivFlash = findViewById(R.id.toolbar_iv_right_image);
        tvHeader = findViewById(R.id.toolbar_tv_title);
        session = new SessionManager(this);
        isActivityAlive = true;
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * False once the activity is destroyed, so no dialog is shown on a dead window.
     */
    public boolean IsActivityAlive() {
        return isActivityAlive;
    }
}
