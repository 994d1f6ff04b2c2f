/*
 * Exercises CustomDailogs on a set-up SettingActivity: one- and two-button alerts, the error
 * dialog, a toast, a snackbar and a progress dialog. The alert test records calls in one list
 * across all its steps, so each later assertion also shows that earlier callbacks did not run
 * again. clickButton acts on the most recently shown alert dialog and then idles the main looper,
 * so the click's posted work runs before the next check.
 */
package com.apps.qrscanning.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.apps.qrscanning.R;
import com.apps.qrscanning.customInterface.OnMultipleButtonClickListener;
import com.apps.qrscanning.ui.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * CustomDailogs on the app's SettingActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDailogsTest {
    private SettingActivity activity;
    private CustomDailogs dailogs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Built on the activity, so the test can see whether a dialog's button finishes that
        // activity.
        dailogs = new CustomDailogs(activity);
    }

    private static void clickButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingActivityShowsItsHeaderWithoutFlash() {
        // The toolbar shows the Settings title and hides its right image on this screen.
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.toolbar_tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_iv_right_image).getVisibility());
    }

    @Test
    public void alertDialogsRunTheirCallbacksOrCloseTheActivity() {
        List<String> calls = new ArrayList<>();
        // With false as the fourth argument, the OK click runs the callback and closes only the
        // dialog.
        dailogs.showAlertDialog("Title", "Message", "OK", false, () -> calls.add("ok"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(alert).getTitle().toString());
        assertEquals("Message", shadowOf(alert).getMessage().toString());
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("ok"), calls);
        assertFalse(alert.isShowing());

        dailogs.showAlertDialogWithOptions("Sure?", "Remove it", "Yes", "No", new OnMultipleButtonClickListener() {
            @Override
            public void OnPositiveClick() {
                calls.add("yes");
            }

            @Override
            public void OnNegativeClick() {
                calls.add("no");
            }
        });
        // Only the negative callback may run, so the list gains 'no' and not 'yes'.
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("ok", "no"), calls);

        // This variant takes only a message and is expected to use the fixed title Error.
        dailogs.showWebServiceAlertDialog("Server down", () -> calls.add("error ok"));
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        clickButton(DialogInterface.BUTTON_POSITIVE);

        // With true, the positive click finishes the activity and the callback is not run, so 'not
        // called' must be absent from the list.
        dailogs.showAlertDialog("Bye", "Closing", "OK", true, () -> calls.add("not called"));
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(List.of("ok", "no", "error ok"), calls);
    }

    @Test
    public void toastsSnackbarsAndProgress() {
        dailogs.ShowToast(R.string.no_internet);
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());

        View content = activity.findViewById(android.R.id.content);
        CustomDailogs.showSnackBar(content, "Something failed");
        // Idling lets the snackbar be posted and attached before its text view is looked up.
        shadowOf(activity.getMainLooper()).idle();
        TextView snackText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Something failed", snackText.getText().toString());
        // snackbar_text sits two levels below the snackbar layout. That layout's background is
        // expected to be a ColorDrawable in the app's error_color.
        View snackbar = (View) snackText.getParent().getParent();
        assertEquals(activity.getResources().getColor(R.color.error_color),
                ((ColorDrawable) snackbar.getBackground()).getColor());

        // Expected to be a framework ProgressDialog; dismissProgressDialog must close that same
        // instance.
        dailogs.showProgressDialog("Wait", "Loading");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        dailogs.dismissProgressDialog();
        assertFalse(progress.isShowing());
    }
}
