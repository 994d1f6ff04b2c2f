package com.apps.qrscanning.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.apps.qrscanning.R;

public class Utils {

    /**
     * Opens this package's store page. The context may not be an activity, hence the new task.
     */
    public static void rateUs(Context context) {
        openlikPage(context, context.getString(R.string.rateappurl, context.getPackageName()));
    }

    public static void openlikPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
