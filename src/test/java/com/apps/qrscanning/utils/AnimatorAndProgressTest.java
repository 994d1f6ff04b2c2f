/*
 * Each test uses the activity built in the field initializer. The animation test advances the main
 * looper by one second so that both animations reach their end before visibility is checked.
 */
package com.apps.qrscanning.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.apps.qrscanning.R;
import com.apps.qrscanning.ui.QRMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Animator and MyProgressDialog on the app's QRMainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimatorAndProgressTest {
    /**
     * Built anew for each test, because JUnit creates a new instance for every test method.
     */
    private final QRMainActivity activity = Robolectric.buildActivity(QRMainActivity.class).setup().get();

    @Test
    public void fadeInShowsTheViewAtTheEndAndScaleDownHidesIt() {
        Animator animator = new Animator(activity);
        View header = activity.findViewById(R.id.toolbar_tv_title);
        View flash = activity.findViewById(R.id.toolbar_iv_right_image);
        // Forced visible so that hiding it at the end of the scale-down can be observed.
        flash.setVisibility(View.VISIBLE);

        animator.StartFadeIn(header);
        // Right after the start calls, the fade-in target is still INVISIBLE and the scale-down
        // target still VISIBLE. Visibility changes only when the animations end.
        assertEquals(View.INVISIBLE, header.getVisibility());
        animator.StartScaleDown(flash);
        assertEquals(View.VISIBLE, flash.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.GONE, flash.getVisibility());
    }

    @Test
    public void progressDialogShowsItsTitle() {
        MyProgressDialog dialog = new MyProgressDialog(activity, "Loading history");
        dialog.show();
        TextView title = dialog.findViewById(R.id.appinfo_progressbar_text);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Loading history", title.getText().toString());

        // The constructor without a title is expected to hide the title view entirely, as GONE.
        MyProgressDialog untitled = new MyProgressDialog(activity);
        untitled.show();
        assertEquals(View.GONE, untitled.findViewById(R.id.appinfo_progressbar_text).getVisibility());
    }
}
