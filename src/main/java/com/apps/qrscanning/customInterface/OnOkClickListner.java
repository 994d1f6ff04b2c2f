package com.apps.qrscanning.customInterface;

/**
 * Called when the button of a CustomDailogs alert dialog is pressed.
 */
public interface OnOkClickListner {
    void OnOkClick();
}
