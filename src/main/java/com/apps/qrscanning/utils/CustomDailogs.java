/*
 * Shows user messages for a BaseActivity: toasts, snackbars with an error-colour background, a
 * progress dialog, and non-cancelable alert dialogs with one or two buttons. Most alert helpers
 * resolve string resources and pass them to the five-argument showAlertDialog. That method builds
 * the dialog and shows it only while the activity reports itself alive. The progress dialog is
 * kept in a field, so dismissProgressDialog acts on the dialog from the last showProgressDialog
 * call.
 */
package com.apps.qrscanning.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.apps.qrscanning.R;
import com.apps.qrscanning.customInterface.OnMultipleButtonClickListener;
import com.apps.qrscanning.customInterface.OnOkClickListner;
import com.apps.qrscanning.ui.BaseActivity;
import com.google.android.material.snackbar.Snackbar;

public class CustomDailogs {


    /**
     * Dialogs are built on this activity, while mContext, the application context, is used only
     * for toasts.
     */
    BaseActivity activity;
    Context mContext;
    ProgressDialog progress;


    public CustomDailogs(BaseActivity activity) {
        this.activity = activity;
        mContext = activity.getApplicationContext();

    }

    public void ShowToast(int id) {
        Toast.makeText(mContext, activity.getResources().getString(id), Toast.LENGTH_SHORT).show();
    }

    public void ShowToast(String value) {
        Toast.makeText(mContext, value, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static, so it needs only a view. The background colour comes from the view's own context and
     * is the error colour in both snackbar helpers.
     */
    public static void showSnackBar(View v, String message) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(v.getContext().getResources().getColor(R.color.error_color));
        snackbar.show();
    }

    public static void showSnackBarForLong(View v, String message) {
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
         snackbar.getView().setBackgroundColor(v.getContext().getResources().getColor(R.color.error_color));
        snackbar.show();
    }

    public void showNoInternetDailog() {
        // The no-internet variants all use the NetworkError title and never close the activity;
        // they differ in message, button text and listener.
        showAlertDialog(activity.getResources().getString(R.string.NetworkError), activity.getResources().getString(R.string.no_internet), activity.getResources().getString(R.string.Ok), false, null);
    }
    public void showNoInternetDailog(OnOkClickListner onOkclick) {
        showAlertDialog(activity.getResources().getString(R.string.NetworkError), activity.getResources().getString(R.string.no_internet), activity.getResources().getString(R.string.Ok), false, onOkclick);
    }
    public void showNoInternetDailog(int message_id) {
        // This overload takes its button text from R.string.dialog_ok rather than R.string.Ok.
        showAlertDialog(activity.getResources().getString(R.string.NetworkError), activity.getResources().getString(message_id), activity.getResources().getString(R.string.dialog_ok), false, null);
    }


    public void showNoInternetDailog(String message) {
        showAlertDialog(activity.getResources().getString(R.string.NetworkError), message, activity.getResources().getString(R.string.Ok), false, null);
    }

    public void showWebServiceAlertDialog(String message) {
        showAlertDialog(activity.getResources().getString(R.string.Error), message, activity.getResources().getString(R.string.Ok), false, null);
    }

    public void showWebServiceAlertDialog(String message, OnOkClickListner onOkClick) {
        showAlertDialog(activity.getResources().getString(R.string.Error), message, activity.getResources().getString(R.string.Ok), false, onOkClick);
    }


    /**
     * In the resource-id overloads, the title and button text are resolved here and the message is
     * passed on unchanged.
     */
    public void showAlertDialog(int title_id, String message, int button_text_id, boolean shouldActivityClose, OnOkClickListner onOkClick) {
        showAlertDialog(activity.getResources().getString(title_id), message, activity.getResources().getString(button_text_id), shouldActivityClose, onOkClick);
    }

    public void showAlertDialog(int title_id, String message, int button_text_id) {
        showAlertDialog(activity.getResources().getString(title_id), message, activity.getResources().getString(button_text_id), false, null);
    }

    public void showAlertDialog(String title, String message, String buttonText) {
        showAlertDialog(title, message, buttonText, false, null);
    }

    /**
     * Central builder. setCancelable(false) stops the back key and outside taps from closing it,
     * so the button is the only way out.
     */
    public void showAlertDialog(String title, String message, String buttonText, final boolean ShouldClose, final OnOkClickListner OnOkclick) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // ShouldClose takes priority: the activity's back handling runs and OnOkclick is
                // not called; otherwise the listener runs if present. In both cases the dialog is
                // dismissed after the callback.
                if (ShouldClose) {
                    activity.onBackPressed();
                } else {
                    if (OnOkclick != null) {
                        OnOkclick.OnOkClick();
                    }
                }
                dialogInterface.dismiss();
            }

        });

        AlertDialog alert = dialog.create();
        // Shown only when the activity reports itself alive and the dialog is not already showing;
        // otherwise it is built but never displayed.
        if (alert != null && !alert.isShowing() && activity.IsActivityAlive()) {
            alert.show();
        }
    }

    public void showProgressDialog(String title, String Message) {
        // Keeps the shown dialog in progress so that dismissProgressDialog can close it.
        progress = ProgressDialog.show(activity, title, Message);
    }

    public void dismissProgressDialog() {
        // Requires an earlier showProgressDialog call, since progress starts out null.
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void showAlertDialogWithOptions(String title, String message, String positive_button_text, String negative_button_text,
                                           final OnMultipleButtonClickListener OnMulticlick) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(positive_button_text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                // Here the dialog is dismissed before the callback runs, the reverse of
                // showAlertDialog's order; with a null listener the dialog simply closes.
                dialogInterface.dismiss();
                if (OnMulticlick != null) {
                    OnMulticlick.OnPositiveClick();
                }
            }

        });

        dialog.setNegativeButton(negative_button_text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                dialogInterface.dismiss();
                if (OnMulticlick != null) {
                    OnMulticlick.OnNegativeClick();
                }
            }

        });


        AlertDialog alert = dialog.create();
        // Same alive and not-already-showing check as in showAlertDialog.
        if (alert != null && !alert.isShowing() && activity.IsActivityAlive()) {
            alert.show();
        }
    }

}
