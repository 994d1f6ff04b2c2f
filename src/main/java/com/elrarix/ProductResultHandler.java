/*
 * Turns a parsed product-code result into a DecodedBarcodeResult holding display text, a localized
 * type label, the ISBN icon and three image views. createExtraViews tags each view with its index
 * and sends taps to handleButtonPress, which runs a product search or a web search on the
 * normalized product ID, or shares the display text by e-mail.
 */
package com.elrarix;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.google.zxing.client.android.R;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;

import java.util.ArrayList;

/**
 * A result handler for products.
 *
 */
public final class ProductResultHandler extends ResultHandler {
	private static final int[] buttons = { R.string.button_product_search,
			R.string.button_web_search };
	/**
	 * Position i gives the image for case i of handleButtonPress: product search, web search,
	 * share.
	 */
	private static final int[] BUTTON_IMAGE_ID = { R.drawable.after_productsearch, R.drawable.after_plaintext, R.drawable.after_share };

	public ProductResultHandler(Activity activity, ParsedResult result,
			Result rawResult) {
		super(activity, result, rawResult);
	}

	@Override
	public void handleButtonPress(int buttonId) {
		ProductParsedResult productResult = (ProductParsedResult) getResult();
		switch (buttonId) {
		case 0:
			// The normalized ID is used rather than the raw scanned text, for both searches.
			openProductSearch(productResult.getNormalizedProductID());
			break;
		case 1:
			webSearch(productResult.getNormalizedProductID());
			break;
		case 2:
			shareByEmail(getDisplayContents().toString());
			break;
		}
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
					// Unboxes the index stored by setTag above; the anonymous listener reaches
					// handleButtonPress of this handler.
					handleButtonPress((Integer) view.getTag());
				}
			});
			views.add(imageView);
		}
		return views;
	}

	@Override
	public DecodedBarcodeResult getFinalResult() {
		DecodedBarcodeResult dbr = new DecodedBarcodeResult();
		dbr.setDisplaycontent(getDisplayContents().toString());
		dbr.setExtras(createExtraViews(3));
		dbr.setType(activity.getResources().getString(
				R.string.result_product));
		dbr.setType_image_recourceid(R.drawable.icon_isbn);
		return dbr;
	}

}
