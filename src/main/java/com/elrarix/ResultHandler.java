/*
 * Keeps one ParsedResult together with the Activity that shows it and an inflater taken from that
 * activity, which subclasses use to build their action views. Each final helper turns a value into
 * an Intent (mail send-to, contact insert-or-edit, map view, directions, product, book or web
 * search) and hands it to launchIntent, so a device with no matching app does not crash the
 * screen. Optional text goes through putExtra, which drops null or empty strings, so the receiving
 * app gets no blank subject, body or note.
 */
package com.elrarix;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;

/**
 * Base of the handlers for one kind of parsed result: each builds the detail screen's result with
 * one action view per button, and runs the action of a pressed button through the intent helpers
 * here.
 */
public abstract class ResultHandler {
    private static final String TAG = ResultHandler.class.getSimpleName();

    private final ParsedResult result;
    protected final Activity activity;
    protected final LayoutInflater mInflater;

    ResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        this.result = result;
        this.activity = activity;
        // The inflater comes from the activity, so views that subclasses inflate from it take the
        // activity's theme.
        this.mInflater = LayoutInflater.from(activity);
    }

    public ParsedResult getResult() {
        return result;
    }

    /**
     * This is ZXing's display form of the parsed result, which can join several fields with line
     * breaks.
     */
    public CharSequence getDisplayContents() {
        return result.getDisplayResult();
    }

    public abstract DecodedBarcodeResult getFinalResult();

    public abstract void handleButtonPress(int buttonId);

    abstract ArrayList<View> createExtraViews(int number);

    /**
     * The URI supplies the scheme and any address it holds. When email is non-null, it is also set
     * as a one-element EXTRA_EMAIL array, and an empty subject or body is left off.
     */
    final void sendEmailFromUri(String uri, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        if (email != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        }
        putExtra(intent, Intent.EXTRA_SUBJECT, subject);
        putExtra(intent, Intent.EXTRA_TEXT, body);
        launchIntent(intent);
    }

    final void addEmailOnlyContact(String[] emails, String note) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        // Only the first address goes into the single EMAIL extra, and a null or empty array adds
        // none, leaving just the note.
        if (emails != null && emails.length > 0) {
            putExtra(intent, ContactsContract.Intents.Insert.EMAIL, emails[0]);
        }
        putExtra(intent, ContactsContract.Intents.Insert.NOTES, note);
        launchIntent(intent);
    }

    final void shareByEmail(String contents) {
        // A bare mailto: with no recipient lets the user pick one, and only the body is filled.
        sendEmailFromUri("mailto:", null, null, contents);
    }

    final void openMap(String geoURI) {
        launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(geoURI)));
    }

    /**
     * The doubles are appended with Java's default text form, so 40.7 and -74.0 become
     * "40.7,-74.0" in the query.
     */
    final void getDirections(double latitude, double longitude) {
        launchIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://maps.google.com/maps?daddr=" + latitude + ',' + longitude)));
    }

    /**
     * Uri.encode escapes the code, so characters such as spaces or an ampersand cannot break the
     * query string.
     */
    final void openProductSearch(String upc) {
        launchIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.google.com/search?tbm=shop&q=" + Uri.encode(upc))));
    }

    final void openBookSearch(String isbn) {
        // The encoded ISBN follows the isbn prefix directly, with no separator.
        launchIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://books.google.com/books?vid=isbn" + Uri.encode(isbn))));
    }

    final void webSearch(String query) {
        // ACTION_WEB_SEARCH leaves the choice of search app to the system, and the text travels as
        // SearchManager.QUERY.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        launchIntent(intent);
    }

    private static void putExtra(Intent intent, String key, String value) {
        // Null and empty both count as absent, so callers can pass optional fields straight
        // through.
        if (value != null && !value.isEmpty()) {
            intent.putExtra(key, value);
        }
    }

    /**
     * Starts the intent; a device with no app for it only logs the failure.
     */
    private void launchIntent(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Nothing available to handle " + intent, e);
        }
    }
}
