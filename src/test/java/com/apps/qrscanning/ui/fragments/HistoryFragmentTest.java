/*
 * Robolectric tests of the history list that QRMainActivity shows when it is started with the
 * HISTORY_EXTRA selection. setUp seeds a DBHelper on the application context with two scans and
 * then opens the activity. Tests that need other rows change the database and call openHistory
 * again to get a fresh activity and list. rowText builds each row view straight from the adapter,
 * so the checks do not depend on the ListView having laid out its children.
 */
package com.apps.qrscanning.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.qrscanning.R;
import com.apps.qrscanning.ui.QRMainActivity;
import com.apps.qrscanning.utils.Validations;
import com.apps.qrscanning.widget.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private QRMainActivity activity;
    private ListView list;
    private DBHelper db;

    @Before
    public void setUp() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertQRSacnResult("first words", "QR_CODE", "1765000000000", "");
        // This row has the larger timestamp, so it is the newer scan and is expected at position
        // 0.
        db.insertQRSacnResult("https://example.com", "QR_CODE", "1765000100000", "");
        openHistory();
    }

    private void openHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRMainActivity.class)
                .putExtra(QRMainActivity.SELECTION, QRMainActivity.HISTORY_EXTRA);
        // setup() drives the activity through create, start and resume, so the fragment's views
        // exist before the list is looked up.
        activity = Robolectric.buildActivity(QRMainActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.fragment_history_lv_history);
    }

    private String rowText(int position, int id) {
        // Passing null as convertView makes the adapter inflate a new row for that position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowNewestFirstAndTapOpensDetail() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("https://example.com", rowText(0, R.id.raw_history_tv_content));
        // Content starting with https is expected to be labelled Weblink.
        assertEquals("Weblink", rowText(0, R.id.raw_history_tv_type));
        assertEquals("first words", rowText(1, R.id.raw_history_tv_content));

        // Clicks position 1, the older plain-text row. Idling the main looper lets the resulting
        // navigation finish before the detail view is read.
        list.performItemClick(null, 1, 1);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("first words",
                ((TextView) activity.findViewById(R.id.activity_detail_tv_scan_result)).getText().toString());
    }

    @Test
    public void longPressRemovesOneRowAndHeaderClearsAll() {
        // Long-pressing position 0, the newest link row, opens a confirm dialog. Clicking its
        // custom_clear_tv must delete only that row, from both the adapter and the database.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.custom_clear_tv).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("first words", rowText(0, R.id.raw_history_tv_content));
        assertEquals(1, db.getData().size());
        assertEquals("first words", db.getData().get(0).getQr_content());

        // Here the toolbar's right image clears everything. Afterwards the database is empty and
        // the empty-state text is shown.
        activity.findViewById(R.id.toolbar_iv_right_image).performClick();
        assertEquals(0, db.getData().size());
        TextView noRecord = activity.findViewById(R.id.fragment_history_tv_no_record_found);
        assertEquals(View.VISIBLE, noRecord.getVisibility());
        assertEquals("No record found", noRecord.getText().toString());
    }

    @Test
    public void rescannedCodeMovesToTopWithItsNewDate() {
        // Starts from an empty table. 'same code' is inserted twice, the second time with the
        // largest timestamp, so the list should hold it once, at the top, dated by that later
        // timestamp.
        db.ClearData();
        db.insertQRSacnResult("same code", "QR_CODE", "1765000000000", "");
        db.insertQRSacnResult("other code", "QR_CODE", "1765000100000", "");
        db.insertQRSacnResult("same code", "QR_CODE", "1765000200000", "");
        openHistory();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("same code", rowText(0, R.id.raw_history_tv_content));
        assertEquals(Validations.getDateFromTimestamp(1765000200000L), rowText(0, R.id.raw_history_tv_date));
        assertEquals("other code", rowText(1, R.id.raw_history_tv_content));
    }

    @Test
    public void textStartingWithGeoIsListedAsText() {
        // The newest row begins with 'geo' but is not a geo: URI, so its type must stay Text.
        db.insertQRSacnResult("geography notes", "QR_CODE", "1765000200000", "");
        openHistory();
        assertEquals("geography notes", rowText(0, R.id.raw_history_tv_content));
        assertEquals("Text", rowText(0, R.id.raw_history_tv_type));
    }
}
