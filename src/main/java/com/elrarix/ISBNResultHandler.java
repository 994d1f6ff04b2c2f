/*
 * Turns a parsed ISBN result into a DecodedBarcodeResult with display text, a localized type
 * label, an icon and three image views. Each view is tagged with its index in BUTTON_IMAGE_ID; a
 * tap sends that index to handleButtonPress, which searches products or books by the ISBN or
 * shares the text by e-mail. The raw decode result is handed to the base class along with the
 * parsed one.
 */
package com.elrarix;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.google.zxing.client.android.R;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;

/**
 * A result handler for ISBN types.
 *
 */
public final class ISBNResultHandler extends ResultHandler {

  private static final int[] buttons = {
    R.string.button_product_search,
    R.string.button_book_search,
    R.string.button_search_book_contents,
    R.string.button_custom_product_search
  };
  private static final int[] BUTTON_IMAGE_ID = { R.drawable.after_productsearch,
	R.drawable.after_booksearch, R.drawable.after_share };

  public ISBNResultHandler(Activity activity, ParsedResult result, Result rawResult) {
    super(activity, result, rawResult);
  }

  @Override

ArrayList<View> createExtraViews(int number) {
	ArrayList<View> views = new ArrayList<View>();
	for (int i = 0; i < number; i++) {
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
    ISBNParsedResult isbnResult = (ISBNParsedResult) getResult();
    // Indices outside 0 to 2 match no case, and the tap does nothing.
    switch (buttonId) {
	case 0:
	  openProductSearch(isbnResult.getISBN());
	  break;
	case 1:
	  openBookSearch(isbnResult.getISBN());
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
	// Three views, one per entry of BUTTON_IMAGE_ID; a larger count would index past its end.
	dbr.setExtras(createExtraViews(3));
	dbr.setType(activity.getResources().getString(
			R.string.result_isbn));
	dbr.setType_image_recourceid(R.drawable.icon_isbn);
	return dbr;
}

  

}
