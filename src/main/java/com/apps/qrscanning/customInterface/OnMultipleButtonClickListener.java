package com.apps.qrscanning.customInterface;

/**
 * Called when one of the two buttons of a CustomDailogs option dialog is pressed.
 */
public interface OnMultipleButtonClickListener {
    void OnPositiveClick();

    void OnNegativeClick();
}
