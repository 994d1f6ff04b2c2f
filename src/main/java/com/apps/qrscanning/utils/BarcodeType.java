/*
 * Classifies a scanned QR string by prefix and content and builds a QR_Result with a type label,
 * type id, icon resource, display value and a list of action extras. getType tests the cases in a
 * fixed order: geo:, wifi, http, contact-card prefixes, all digits, and finally plain text, so the
 * first match wins. Each extra is a QR_EXTRAS holding a label, value, icon and numeric id. Parsing
 * steps in the geo and wifi branches catch and print their own exceptions, which leaves the
 * affected value not set. getDisplayValue and getOrganizations pull semicolon-terminated tag
 * values out of contact-style strings.
 */
package com.apps.qrscanning.utils;

import android.util.Log;

import com.apps.qrscanning.R;
import com.apps.qrscanning.model.QR_EXTRAS;
import com.apps.qrscanning.model.QR_Result;

import java.util.ArrayList;

public class BarcodeType {
    private String wifi = "Wifi";
    private String text = "Text";
    private String geo = "Geo";
    private String product = "Product";
    private String weblink = "Weblink";
    /**
     * Matches strings made only of ASCII digits. Because * allows zero digits, an empty input also
     * falls into the product branch.
     */
    String regexStr = "^[0-9]*$";
    private String contact = "Contact";
    /**
     * Numeric ids stored with setType_id, one for each branch of getType.
     */
    public static final int TYPE_PRODUCT = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_GEO = 2;
    public static final int TYPE_WIFI = 3;
    public static final int TYPE_CONTACT = 4;
    public static final int TYPE_WEB = 5;

    public QR_Result getType(String qrValue) {
        QR_Result result = new QR_Result();
        // Case-insensitive prefix test. Since geo is tested first, a string starting with geo: is
        // never treated as wifi, a link or text.
        if (qrValue.toLowerCase().startsWith("geo:")) {
            result.setType(geo);
            result.setType_id(TYPE_GEO);
            result.setRecourceid(R.drawable.ic_type_geo_blue);
            try {
                if (qrValue.contains("?")) {
                    // Display value is the coordinates before '?', then the query in parentheses
                    // on a new HTML line. For example, geo:12.5,40.1?z=9 gives 12.5,40.1<br>(z=9).
                    String value = qrValue.substring(qrValue.indexOf("geo:") + 4, qrValue.indexOf("?")) + "<br>(" + qrValue.substring(qrValue.indexOf("?") + 1) + ")";
                    result.setValue(value);
                } else {
                    result.setValue(qrValue.substring(qrValue.indexOf("geo:") + 4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //For showing map
            QR_EXTRAS showMap = new QR_EXTRAS();
            showMap.setExtra_type("Show map");
            try {
                if (qrValue.contains("?")) {
                    showMap.setValue(qrValue.substring(qrValue.indexOf("?") + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Coordinates are the part between geo: and '?' (or the end), split on commas. The
            // first two pieces become latitude and longitude; if there is no second piece, the try
            // below throws and longitude stays unset.
            String[] latLong = qrValue.substring(qrValue.indexOf("geo:") + 4, qrValue.contains("?") ? qrValue.indexOf("?") : qrValue.length()).split(",");
            try {
                showMap.setLatitude(latLong[0]);
                showMap.setLongitude(latLong[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            showMap.setResourceid(R.drawable.ic_geo_white);
            // The map extra and the directions extra both use extra id 7; only their label and
            // value differ.
            showMap.setExtra_type_id(7);
            result.addExtras(showMap);


            //For Direction

            QR_EXTRAS directions = new QR_EXTRAS();
            directions.setExtra_type("Get directions");
            try {
                if (qrValue.contains("?")) {
                    directions.setValue(qrValue.substring(qrValue.indexOf("?") + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same coordinate split as for the map extra, recomputed from qrValue.
            String[] geo_Value = qrValue.substring(qrValue.indexOf("geo:") + 4, qrValue.contains("?") ? qrValue.indexOf("?") : qrValue.length()).split(",");
            try {
                directions.setLatitude(geo_Value[0]);
                directions.setLongitude(geo_Value[1]);
                // The directions value is rebuilt as "geo:<first>,<second>?q=<query>" from the
                // comma-split coordinate part. Without a comma it stays unset.
                String value = "geo:" + geo_Value[0] + "," + geo_Value[1] + "?q=" + (qrValue.contains("?") ? qrValue.substring(qrValue.indexOf("?") + 1) : "");
                directions.setValue(value);
            } catch (Exception e) {
                e.printStackTrace();
            }


            directions.setResourceid(R.drawable.ic_direction);
            directions.setExtra_type_id(7);
            result.addExtras(directions);


            //for sharing
            QR_EXTRAS sharevalue = new QR_EXTRAS();
            sharevalue.setExtra_type("Share");
            // Shares the formatted display value built above, so this step must come after
            // result.setValue. If that parse failed, the shared value is whatever getValue returns
            // when nothing was set.
            sharevalue.setValue(result.getValue());
            sharevalue.setResourceid(R.drawable.ic_share);
            sharevalue.setExtra_type_id(1);
            result.addExtras(sharevalue);


        } else if (qrValue.toLowerCase().startsWith("wifi")) {
            result.setType(wifi);
            result.setType_id(TYPE_WIFI);
            result.setRecourceid(R.drawable.ic_type_wifi_blue);

            try {

                Log.e("Wifi", "StartIndied" + qrValue.indexOf("S:"));
                Log.e("Wifi", "EndIndex" + qrValue.indexOf(";"));

                // The S: and T: fields are found with indexOf, so only their first occurrence is
                // used.
                String displayValue = "Network Name<br>" + qrValue.substring(qrValue.indexOf("S:") + 2, qrValue.indexOf(";", qrValue.indexOf("S:"))) + "<br>Type<br>" + qrValue.substring(qrValue.indexOf("T:") + 2, qrValue.indexOf(";", qrValue.indexOf("T:")));
                // For example, WIFI:S:Home;T:WPA;P:pw;; yields Network
                // Name<br>Home<br>Type<br>WPA.
                result.setValue(displayValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

            QR_EXTRAS connectWiFi = new QR_EXTRAS();
            connectWiFi.setExtra_type("Connect");
            try {
                // The Connect extra carries only the network name, taken the same way as in the
                // display value.
                connectWiFi.setValue(qrValue.substring(qrValue.indexOf("S:") + 2, qrValue.indexOf(";", qrValue.indexOf("S:"))));
            } catch (Exception e) {
                e.printStackTrace();
            }

            connectWiFi.setResourceid(R.drawable.ic_wifi_white);
            connectWiFi.setExtra_type_id(4);
            result.addExtras(connectWiFi);


            QR_EXTRAS sharevalue = new QR_EXTRAS();
            sharevalue.setExtra_type("Share");
            sharevalue.setValue(result.getValue());
            sharevalue.setResourceid(R.drawable.ic_share);
            sharevalue.setExtra_type_id(1);
            result.addExtras(sharevalue);

        } else if (qrValue.toLowerCase().startsWith("http")) {
            result.setType(weblink);
            result.setType_id(TYPE_WEB);
            result.setValue(qrValue);
            result.setRecourceid(R.drawable.ic_type_web_blue);

            QR_EXTRAS OpenWebBrowser = new QR_EXTRAS();
            OpenWebBrowser.setExtra_type("Open");
            OpenWebBrowser.setValue(qrValue);
            OpenWebBrowser.setResourceid(R.drawable.ic_web_white);
            OpenWebBrowser.setExtra_type_id(9);
            result.addExtras(OpenWebBrowser);

            QR_EXTRAS sharevalue = new QR_EXTRAS();
            sharevalue.setExtra_type("Share");
            sharevalue.setValue(result.getValue());
            sharevalue.setResourceid(R.drawable.ic_share);
            sharevalue.setExtra_type_id(1);
            result.addExtras(sharevalue);

        } else if (qrValue.toLowerCase().startsWith("mecard") || qrValue.toLowerCase().startsWith("bizcard") || (qrValue.toLowerCase().startsWith("begin:vcard"))) {
            result.setType(contact);
            result.setType_id(TYPE_CONTACT);
            result.setValue(qrValue);
            result.setRecourceid(R.drawable.ic_type_contact_blue);
            QR_EXTRAS sharevalue = new QR_EXTRAS();

        } else if (qrValue.matches(regexStr)) {
            result.setType(product);
            result.setType_id(TYPE_PRODUCT);
            result.setValue(qrValue);
            result.setRecourceid(R.drawable.ic_type_product_blue);

            // Product results get three extras in this order: a shopping search, a web search and
            // share, each carrying the raw digits.
            QR_EXTRAS amazonSearch = new QR_EXTRAS();
            amazonSearch.setExtra_type("Amazon");
            amazonSearch.setValue(qrValue);
            amazonSearch.setResourceid(R.drawable.ic_web_white);
            amazonSearch.setExtra_type_id(2);
            result.addExtras(amazonSearch);

            QR_EXTRAS webSearch = new QR_EXTRAS();
            webSearch.setExtra_type("Web search");
            webSearch.setValue(qrValue);
            webSearch.setResourceid(R.drawable.ic_search_white);
            webSearch.setExtra_type_id(3);
            result.addExtras(webSearch);

            QR_EXTRAS sharevalue = new QR_EXTRAS();
            sharevalue.setExtra_type("Share");
            sharevalue.setValue(result.getValue());
            sharevalue.setResourceid(R.drawable.ic_share);
            sharevalue.setExtra_type_id(1);
            result.addExtras(sharevalue);

        } else {
            result.setType(text);
            result.setType_id(TYPE_TEXT);
            result.setValue(qrValue);
            result.setRecourceid(R.drawable.ic_type_text_blue);

            QR_EXTRAS webSearch = new QR_EXTRAS();
            webSearch.setExtra_type("Web search");
            webSearch.setValue(qrValue);
            webSearch.setResourceid(R.drawable.ic_search_white);
            webSearch.setExtra_type_id(3);
            result.addExtras(webSearch);

            QR_EXTRAS sharevalue = new QR_EXTRAS();
            sharevalue.setExtra_type("Share");
            sharevalue.setValue(result.getValue());
            sharevalue.setResourceid(R.drawable.ic_share);
            sharevalue.setExtra_type_id(1);
            result.addExtras(sharevalue);
        }
        return result;
    }


    /**
     * Builds an HTML snippet from the tags N, X, T, C, A, B and E, in that fixed order whatever
     * the input order. Each value runs from just after the tag's first occurrence to the next ';'
     * and is wrapped in <b>; every tag except N is followed by <BR>. For example, N:Ann;C:Shop;
     * gives <b>Ann</b> <b>Shop</b> <BR>. If a found tag has no later ';', indexOf returns -1 and
     * substring throws.
     */
    public String getDisplayValue(String qr) {
        StringBuilder sb = new StringBuilder("");

        if (qr.contains("N:")) {

            sb.append("<b>");
            sb.append(qr.substring(qr.indexOf("N:") + 2, qr.indexOf(";", qr.indexOf("N:"))));
            sb.append("</b>");
            sb.append(" ");
        }
        if (qr.contains("X:")) {

            sb.append("<b>");
            sb.append(qr.substring(qr.indexOf("X:") + 2, qr.indexOf(";", qr.indexOf("X:"))));
            sb.append("</b>");
            sb.append(" ");
            sb.append("<BR>");


        }
        if (qr.contains("T:")) {

            sb.append("<b>");
            sb.append(qr.substring(qr.indexOf("T:") + 2, qr.indexOf(";", qr.indexOf("T:"))));
            sb.append("</b>");
            sb.append(" ");
            sb.append("<BR>");


        }
        if (qr.contains("C:")) {

            sb.append("<b>");
            sb.append(qr.substring(qr.indexOf("C:") + 2, qr.indexOf(";", qr.indexOf("C:"))));
            sb.append("</b>");
            sb.append(" ");
            sb.append("<BR>");


        }
        if (qr.contains("A:")) {

            sb.append("<b>");
            sb.append(qr.substring(qr.indexOf("A:") + 2, qr.indexOf(";", qr.indexOf("A:"))));
            sb.append("</b>");
            sb.append(" ");
            sb.append("<BR>");


        }
        if (qr.contains("B:")) {

            sb.append("<b>");
            sb.append(qr.substring(qr.indexOf("B:") + 2, qr.indexOf(";", qr.indexOf("B:"))));
            sb.append("</b>");
            sb.append(" ");
            sb.append("<BR>");


        }
        if (qr.contains("E:")) {

            sb.append("<b>");
            sb.append(qr.substring(qr.indexOf("E:") + 2, qr.indexOf(";", qr.indexOf("E:"))));
            sb.append("</b>");
            sb.append(" ");
            sb.append("<BR>");


        }
        return sb.toString();
    }

    /**
     * Adds the T: value and then the C: value when present, using the same
     * first-occurrence-to-next-';' rule. The list is empty when neither tag appears.
     */
    public ArrayList<String> getOrganizations(String qr) {
        ArrayList<String> organizations = new ArrayList<>();
        if (qr.contains("T:")) {

            organizations.add(qr.substring(qr.indexOf("T:") + 2, qr.indexOf(";", qr.indexOf("T:"))));


        }
        if (qr.contains("C:")) {

            organizations.add(qr.substring(qr.indexOf("C:") + 2, qr.indexOf(";", qr.indexOf("C:"))));


        }
        return organizations;
    }


}
