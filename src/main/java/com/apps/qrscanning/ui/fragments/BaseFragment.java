/*
 * Base fragment that, when attached, casts the host to QRMainActivity and builds the session,
 * animator and progress dialog the screen fragments reuse through inherited fields. onBackPressed
 * returns false here and can be overridden per screen.
 */
package com.apps.qrscanning.ui.fragments;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.apps.qrscanning.ui.QRMainActivity;
import com.apps.qrscanning.utils.Animator;
import com.apps.qrscanning.utils.CustomDailogs;
import com.apps.qrscanning.utils.MyProgressDialog;
import com.apps.qrscanning.utils.SessionManager;

public class BaseFragment extends Fragment {

    CustomDailogs mDailogs;
    MyProgressDialog mProgressDialog;
    /**
     * Static, so all fragments share it, and each onAttach replaces it with a new instance.
     */
    public static SessionManager session;
    public String systemLanguageCode = "";
    Context mContext;
    QRMainActivity mActivity;
    private int mLayoutId;
    protected Animator mAnimator;
    protected BaseFragment child;
    public boolean ShouldPerformDispatchTouch = true;
    boolean isActivityAlive = true;
    static Boolean isInternetPresent = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (QRMainActivity) activity;
        mContext = activity;
        session = new SessionManager(mContext);
        mAnimator = new Animator(mActivity);
        mProgressDialog = new MyProgressDialog(mActivity);
    }

    public boolean onBackPressed() {
        return false;
    }
}
