package com.apps.qrscanning.model;

/**
 * One action offered for a scanned value: its label, the value it acts on, the coordinates for map
 * actions, its icon and the id of the kind of action.
 */
public class QR_EXTRAS {
    private String extra_type;
    private String value;
    private String latitude;
    private String longitude;
    private int resourceid;
    private int extra_type_id;

    public void setExtra_type(String extra_type) {
        this.extra_type = extra_type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setResourceid(int resourceid) {
        this.resourceid = resourceid;
    }

    public void setExtra_type_id(int extra_type_id) {
        this.extra_type_id = extra_type_id;
    }
}
