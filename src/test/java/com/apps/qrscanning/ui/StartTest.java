/*
 * Asks the package manager for the launch intent that the manifest declares, loads that activity
 * class by name and starts it with Robolectric. It then checks that the activity is ScanActivity,
 * that it has a toolbar titled with the app name, and that its scanner view is exactly a
 * CompoundBarcodeView.
 */
package com.apps.qrscanning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.apps.qrscanning.R;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity, printed with the texts
 * on its screen (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityOpensWithScannerAndToolbar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no MAIN/LAUNCHER activity is declared, and
        // the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Started " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());

        assertEquals(ScanActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertEquals(context.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.toolbar_tv_title)).getText().toString());
        // Class equality, not instanceof, so a subclass of CompoundBarcodeView would not pass.
        assertEquals(CompoundBarcodeView.class, activity.findViewById(R.id.zxing_barcode_scanner).getClass());
    }

    /**
     * Walks the view tree depth-first, printing each shown, non-empty TextView indented by two
     * spaces, and recursing only into ViewGroups.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
