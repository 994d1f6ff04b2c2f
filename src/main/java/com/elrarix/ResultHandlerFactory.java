package com.elrarix;

import android.app.Activity;
import android.view.View;

import com.apps.qrscanning.model.QR_Result;
import com.apps.qrscanning.utils.BarcodeType;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

import java.util.ArrayList;

/**
 * Picks the handler for a scanned result by its parsed type and returns what it makes of it. Types
 * without a handler of their own are classified by BarcodeType and get no action views.
 */
public final class ResultHandlerFactory {

    private ResultHandlerFactory() {
    }

    public static DecodedBarcodeResult makeResultHandler(Activity activity, Result rawResult) {
        ParsedResult result = ResultParser.parseResult(rawResult);
        switch (result.getType()) {
            case EMAIL_ADDRESS:
                return new EmailAddressResultHandler(activity, result).getFinalResult();
            case GEO:
                return new GeoResultHandler(activity, result).getFinalResult();
            case ISBN:
                return new ISBNResultHandler(activity, result, rawResult).getFinalResult();
            case PRODUCT:
                return new ProductResultHandler(activity, result, rawResult).getFinalResult();
            default:
                QR_Result qrResult = new BarcodeType().getType(rawResult.getText());
                DecodedBarcodeResult dbr = new DecodedBarcodeResult();
                dbr.setType(qrResult.getType());
                dbr.setDisplaycontent(qrResult.getValue());
                dbr.setType_image_recourceid(qrResult.getRecourceid());
                dbr.setExtras(new ArrayList<View>());
                return dbr;
        }
    }
}
