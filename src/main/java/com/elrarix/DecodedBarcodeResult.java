package com.elrarix;

import android.view.View;

import java.util.ArrayList;

/**
 * What the detail screen shows for a scan: the content to display, the type word and icon, and one
 * action view per extra.
 */
public class DecodedBarcodeResult {
    private String displaycontent;
    private String type;
    private int type_image_recourceid;
    private ArrayList<View> extras = new ArrayList<>();

    public String getDisplaycontent() {
        return displaycontent;
    }

    public void setDisplaycontent(String displaycontent) {
        this.displaycontent = displaycontent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getType_image_recourceid() {
        return type_image_recourceid;
    }

    public void setType_image_recourceid(int type_image_recourceid) {
        this.type_image_recourceid = type_image_recourceid;
    }

    public ArrayList<View> getExtras() {
        return extras;
    }

    public void setExtras(ArrayList<View> extras) {
        this.extras = extras;
    }
}
