/*
 * Turns a parsed geographic result into a DecodedBarcodeResult: getFinalResult collects the
 * display text, a localized type label, an icon and three image views. createExtraViews tags each
 * view with its index and routes taps to handleButtonPress, which opens a map from the geo URI,
 * asks for directions from latitude and longitude, or shares the text by e-mail.
 */
package com.elrarix;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.client.android.R;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;

/**
 * A result handler that displays geographic coordinates.
 *
 */
public final class GeoResultHandler extends ResultHandler {

  private static final int[] buttons = {
    R.string.button_show_map,
    R.string.button_get_directions
  };
  private static final int[] BUTTON_IMAGE_ID = { R.drawable.after_location,
	R.drawable.after_directions, R.drawable.after_share };

  /**
   * Set in the constructor from the activity's layout inflater service and used by
   * createExtraViews to build each image view.
   */
  private LayoutInflater mInflater;
  public GeoResultHandler(Activity activity, ParsedResult result) {
    super(activity, result, null);
    mInflater = (LayoutInflater) activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override

ArrayList<View> createExtraViews(int number) {
	ArrayList<View> views = new ArrayList<View>();
	for (int i = 0; i < number; i++) {
		// Inflated with no parent and attachToRoot false, so the layout's root is returned and
		// must be an ImageView for the cast to hold.
		ImageView imageView = (ImageView) mInflater.inflate(
				R.layout.exta_raw, null, false);
		imageView.setImageResource(BUTTON_IMAGE_ID[i]);
		imageView.setTag(i);
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				handleButtonPress((Integer) view.getTag());
			}
		});
		views.add(imageView);
	}
	return views;
}

  @Override
public void handleButtonPress(int buttonId) {
    GeoParsedResult geoResult = (GeoParsedResult) getResult();
    switch (buttonId) {
	case 0:
	  openMap(geoResult.getGeoURI());
	  break;
	case 1:
	  getDirections(geoResult.getLatitude(), geoResult.getLongitude());
	  break;
	case 2:
	shareByEmail(getDisplayContents().toString());
	break;
    }
  }

@Override
public DecodedBarcodeResult getFinalResult() {
	DecodedBarcodeResult dbr = new DecodedBarcodeResult();
	dbr.setDisplaycontent(getDisplayContents().toString());
	dbr.setExtras(createExtraViews(3));
	dbr.setType(activity.getResources().getString(
			R.string.result_geo));
	dbr.setType_image_recourceid(R.drawable.icon_location);
	return dbr;
}

 

}
