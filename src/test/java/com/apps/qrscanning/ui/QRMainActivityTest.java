/*
 * Robolectric tests of QRMainActivity's navigation. open builds the activity with an optional
 * SELECTION extra and runs its full start-up. clickDrawerRow clicks a row of the drawer
 * RecyclerView and idles the main looper so the click's work finishes first. The tests then check
 * the toolbar header, the fragment in contentFragment and the intents recorded by the shadow
 * application. getNextStartedActivity hands those intents back one at a time in order, so each
 * check reads the intent that the click just before it started.
 */
package com.apps.qrscanning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.qrscanning.R;
import com.apps.qrscanning.ui.fragments.HistoryFragment;
import com.apps.qrscanning.ui.fragments.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QRMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private QRMainActivity open(Integer selection) {
        Intent intent = new Intent(app, QRMainActivity.class);
        // A null selection leaves the extra off entirely, and the second test shows that this
        // opens Settings.
        if (selection != null) {
            intent.putExtra(QRMainActivity.SELECTION, selection);
        }
        // setup() runs create, start, postCreate, resume and visible, so the drawer rows and the
        // first fragment exist before any assertion.
        return Robolectric.buildActivity(QRMainActivity.class, intent).setup().get();
    }

    private static String header(QRMainActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_tv_title)).getText().toString();
    }

    private static void clickDrawerRow(QRMainActivity activity, int position) {
        RecyclerView drawer = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row. The looper
        // idle then runs work posted by the click, such as a fragment transaction, before the
        // caller asserts.
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void drawerRowsSwapScreensAndStartTheirIntents() {
        QRMainActivity activity = open(null);
        RecyclerView drawer = activity.findViewById(R.id.recyclerView);
        // Seven rows in all. The clicks below use rows 1 to 6: scan, history, settings, share,
        // rate and policy.
        assertEquals(7, drawer.getAdapter().getItemCount());
        assertEquals("History", ((TextView) drawer.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.drawerText)).getText().toString());

        clickDrawerRow(activity, 2);
        assertEquals("History", header(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof HistoryFragment);
        clickDrawerRow(activity, 3);
        assertEquals("Settings", header(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof SettingFragment);

        clickDrawerRow(activity, 4);
        // The returned intent is removed from the recorded list, so the next click's check cannot
        // pick up this one.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text itself is the failure message, so a failing run shows what was actually
        // sent.
        assertTrue(text, text.contains("QR Scanner") && text.contains("details?id=" + app.getPackageName()));

        clickDrawerRow(activity, 5);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the id query parameter is checked; rateUs fills it with the package name through
        // the rateappurl string format.
        assertEquals(app.getPackageName(), rate.getData().getQueryParameter("id"));

        clickDrawerRow(activity, 6);
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals("https://qrapp.example/privacy-policy.html", policy.getDataString());

        // Row 1 starts ScanActivity and finishes this activity, so clicking it last keeps the
        // finishing activity out of the earlier checks.
        clickDrawerRow(activity, 1);
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void extrasChooseTheScreenAndBackReturnsToTheScanner() {
        // Each open builds a fresh activity, and the SELECTION extra alone picks which screen its
        // header names.
        assertEquals("History", header(open(QRMainActivity.HISTORY_EXTRA)));
        assertEquals("Settings", header(open(QRMainActivity.SETTINGS_EXTRA)));
        assertEquals("Settings", header(open(null)));

        open(QRMainActivity.SHARE_EXTRA);
        // The share selection starts a chooser at once instead of swapping the content fragment.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        QRMainActivity history = open(QRMainActivity.HISTORY_EXTRA);
        history.onBackPressed();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // Back from History restarts the scanner without clearing the task. Back from the default
        // Settings screen, checked below, does set FLAG_ACTIVITY_CLEAR_TASK.
        assertEquals(0, scan.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(history.isFinishing());

        QRMainActivity settings = open(null);
        settings.onBackPressed();
        assertTrue((shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
