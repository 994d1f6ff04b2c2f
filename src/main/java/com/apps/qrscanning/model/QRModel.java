package com.apps.qrscanning.model;

import java.io.Serializable;

/**
 * One saved scan. It travels to DetailFragment as the Serializable "qrmodel" argument;
 * imageBytes holds the preview's PNG bytes, which only a fresh scan has.
 */
public class QRModel implements Serializable {
    private String qr_content;
    private String qr_format;
    private String qr_date;
    private String qr_image;
    private byte[] imageBytes;

    public String getQr_content() {
        return qr_content;
    }

    public void setQr_content(String qr_content) {
        this.qr_content = qr_content;
    }

    public void setQr_format(String qr_format) {
        this.qr_format = qr_format;
    }

    public String getQr_date() {
        return qr_date;
    }

    public void setQr_date(String qr_date) {
        this.qr_date = qr_date;
    }

    public String getQr_image() {
        return qr_image;
    }

    public void setQr_image(String qr_image) {
        this.qr_image = qr_image;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }
}
