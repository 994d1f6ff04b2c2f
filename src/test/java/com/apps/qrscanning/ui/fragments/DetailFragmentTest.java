/*
 * Builds QRMainActivity with the detail selection and the extras ScanActivity sends: content,
 * QR_CODE format, a fixed timestamp and an empty image path. The tests then read the toolbar
 * title, type word, shown content, date and action row. The first test checks that opening the
 * screen copies the content to the clipboard with a toast. The second runs several contents
 * through type detection. E-mail and geo get action views whose clicks start intents, and plain
 * text gets none. Wi-Fi shows its network name and type in either field order, and a word that
 * merely begins with geo stays text.
 */
package com.apps.qrscanning.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.qrscanning.R;
import com.apps.qrscanning.ui.QRMainActivity;
import com.apps.qrscanning.utils.Validations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The detail screen, opened with the extras ScanActivity sends.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentTest {
    /**
     * A fixed epoch-millisecond time. It is compared through the same formatter the screen uses,
     * so the check holds in any time zone.
     */
    private static final long TIMESTAMP = 1765000000000L;

    private QRMainActivity openDetail(String content) {
        Bundle b = new Bundle();
        b.putInt(QRMainActivity.SELECTION, QRMainActivity.DETAIL_EXTRA);
        b.putString(QRMainActivity.DETAIL_CONTANT, content);
        b.putString(QRMainActivity.DETAIL_FORMAT, "QR_CODE");
        b.putString(QRMainActivity.DETAIL_DATE, "" + TIMESTAMP);
        // An empty image path, as a scan without a saved picture would send.
        b.putString(QRMainActivity.DETAIL_IMAGEPARH, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRMainActivity.class).putExtras(b);
        return Robolectric.buildActivity(QRMainActivity.class, intent).setup().get();
    }

    private static String text(QRMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheScanAndCopiesIt() {
        QRMainActivity activity = openDetail("Hello detail");

        assertEquals("Scan", text(activity, R.id.toolbar_tv_title));
        assertEquals("Text", text(activity, R.id.activity_detail_tvType));
        assertEquals("Hello detail", text(activity, R.id.activity_detail_tv_scan_result));
        assertEquals(Validations.getDateFromTimestamp(TIMESTAMP), text(activity, R.id.activity_detail_tv_date));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only opening the screen happens before this check, so the copy and its toast come with
        // the detail view itself.
        assertEquals("Hello detail", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTypeGetsItsHandlerAndActions() {
        QRMainActivity email = openDetail("mailto:someone@example.com");
        LinearLayout actions = email.findViewById(R.id.activity_detail_ll);
        assertEquals("Email address", text(email, R.id.activity_detail_tvType));
        // An e-mail gets three action views, and the first one starts a mail send-to.
        assertEquals(3, actions.getChildCount());
        actions.getChildAt(0).performClick();
        Intent sent = shadowOf(email).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto", sent.getData().getScheme());

        QRMainActivity geo = openDetail("geo:40.7,-74.0");
        assertEquals("Geo location", text(geo, R.id.activity_detail_tvType));
        ((LinearLayout) geo.findViewById(R.id.activity_detail_ll)).getChildAt(0).performClick();
        Intent map = shadowOf(geo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map action opens the scanned geo URI unchanged.
        assertEquals(Uri.parse("geo:40.7,-74.0"), map.getData());

        QRMainActivity text = openDetail("just some words");
        assertEquals("Text", text(text, R.id.activity_detail_tvType));
        // Plain text goes to the factory's default branch, which sets an empty extras list, so no
        // action views appear.
        assertEquals(0, ((LinearLayout) text.findViewById(R.id.activity_detail_ll)).getChildCount());

        QRMainActivity wifi = openDetail("WIFI:S:HomeNet;T:WPA;P:secret;;");
        assertEquals("Wifi", text(wifi, R.id.activity_detail_tvType));
        // Only the network name and the type are shown, each label on its own line above its
        // value; the password does not appear.
        assertEquals("Network Name\nHomeNet\nType\nWPA", text(wifi, R.id.activity_detail_tv_scan_result));

        // The same display with the type field first shows that the shown text does not depend on
        // S coming before T.
        QRMainActivity wifiTypeFirst = openDetail("WIFI:T:WPA;S:HomeNet;P:secret;;");
        assertEquals("Wifi", text(wifiTypeFirst, R.id.activity_detail_tvType));
        assertEquals("Network Name\nHomeNet\nType\nWPA", text(wifiTypeFirst, R.id.activity_detail_tv_scan_result));

        QRMainActivity geoWord = openDetail("geography notes");
        // A text that only begins with the letters geo is not treated as a geo location and keeps
        // the Text type.
        assertEquals("Text", text(geoWord, R.id.activity_detail_tvType));
        assertEquals("geography notes", text(geoWord, R.id.activity_detail_tv_scan_result));
    }
}
