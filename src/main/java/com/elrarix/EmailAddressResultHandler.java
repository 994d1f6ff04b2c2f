/*
 * Turns a parsed e-mail address result into a DecodedBarcodeResult for display: getFinalResult
 * gathers the display text, a localized type label, an icon and three tappable image views from
 * createExtraViews. Each view carries its position as a tag, and tapping it passes that position
 * to handleButtonPress, which sends mail, adds a contact or shares the text by e-mail.
 */
package com.elrarix;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.client.android.R;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;

/**
 * A result handler for e-mail addresses.
 *
 */
public final class EmailAddressResultHandler extends ResultHandler {

  private static final int[] buttons = {
    R.string.button_email,
    R.string.button_add_contact
  };
  /**
   * Image for each action position; index i here must match case i in handleButtonPress, and its
   * length of three caps how many views createExtraViews can build.
   */
  private static final int[] BUTTON_IMAGE_ID = { R.drawable.after_email,
	R.drawable.after_contact, R.drawable.after_share  };

  public EmailAddressResultHandler(Activity activity, ParsedResult result) {
    // No raw decode result is kept for this type, so null is passed up.
    super(activity, result, null);
  }

  @Override
public void handleButtonPress(int buttonId) {
    EmailAddressParsedResult emailResult = (EmailAddressParsedResult) getResult();
    switch (buttonId) {
	case 0:
	  sendEmailFromUri(emailResult.getMailtoURI(),
	      emailResult.getEmailAddress(),
	      emailResult.getSubject(),
	      emailResult.getBody());
	  break;
	case 1:
	  addEmailOnlyContact(new String[] {emailResult.getEmailAddress() }, null);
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
			R.string.result_email_address));
	dbr.setType_image_recourceid(R.drawable.icon_email);
	return dbr;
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

 
}
