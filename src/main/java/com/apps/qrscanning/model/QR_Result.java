package com.apps.qrscanning.model;

import java.util.ArrayList;

/**
 * What BarcodeType makes of a scanned string: its type word and id, the icon for that type, the
 * value to show and the action extras for it.
 */
public class QR_Result {
    private String type;
    private int type_id;
    private int recourceid;
    private String value;
    private ArrayList<QR_EXTRAS> extras = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getRecourceid() {
        return recourceid;
    }

    public void setRecourceid(int recourceid) {
        this.recourceid = recourceid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void addExtras(QR_EXTRAS extra) {
        extras.add(extra);
    }
}
