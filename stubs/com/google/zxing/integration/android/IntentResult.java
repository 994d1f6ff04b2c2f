/*
 * Stand-in for the modified zxing-android-embedded's IntentResult (no registry serves it): the
 * served class has no public constructor and no timestamp, so the build leaves it out and this one
 * takes its place.
 */
package com.google.zxing.integration.android;

/**
 * Holds one scan's text, format, raw bytes, orientation, error-correction level and image path,
 * fixed at construction, plus a timestamp that stays 0 until setTimestamp is called.
 */
public final class IntentResult {
    private final String contents;
    private final String formatName;
    private final byte[] rawBytes;
    private final Integer orientation;
    private final String errorCorrectionLevel;
    private final String barcodeImagePath;
    private long timestamp;

    public IntentResult(String contents, String formatName, byte[] rawBytes, Integer orientation,
                        String errorCorrectionLevel, String barcodeImagePath) {
        this.contents = contents;
        this.formatName = formatName;
        this.rawBytes = rawBytes;
        this.orientation = orientation;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.barcodeImagePath = barcodeImagePath;
    }

    public String getContents() {
        return contents;
    }

    public String getFormatName() {
        return formatName;
    }

    public String getBarcodeImagePath() {
        return barcodeImagePath;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        int rawBytesLength = rawBytes == null ? 0 : rawBytes.length;
        return "Format: " + formatName + '\n' +
                "Contents: " + contents + '\n' +
                "Raw bytes: (" + rawBytesLength + " bytes)\n" +
                "Orientation: " + orientation + '\n' +
                "EC level: " + errorCorrectionLevel + '\n' +
                "Image path: " + barcodeImagePath + '\n' +
                "Timestamp: " + timestamp + '\n';
    }
}
