/*
 * Feeds zxing Result objects straight to ResultHandlerFactory.makeResultHandler on a plain
 * Activity. It checks the type name, display text and extra action views of the
 * DecodedBarcodeResult that comes back. Clicks on those views are checked through Robolectric's
 * record of started intents, read with getNextStartedActivity. The last test calls
 * BarcodeType.getDisplayValue and getOrganizations directly on a MECARD string.
 */
package com.elrarix;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.apps.qrscanning.utils.BarcodeType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultHandlerFactoryTest {

    @Test
    public void isbnAndProductCodesReachTheirHandlers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DecodedBarcodeResult isbn = ResultHandlerFactory.makeResultHandler(activity,
                new Result("9780306406157", null, null, BarcodeFormat.EAN_13));
        assertEquals("ISBN", isbn.getType());
        assertEquals(3, isbn.getExtras().size());
        // The second extra view must start a VIEW intent whose data carries the query parameter
        // vid, set to 'isbn' followed by the number.
        isbn.getExtras().get(1).performClick();
        Intent books = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, books.getAction());
        assertEquals("isbn9780306406157", books.getData().getQueryParameter("vid"));

        DecodedBarcodeResult product = ResultHandlerFactory.makeResultHandler(activity,
                new Result("012345678905", null, null, BarcodeFormat.UPC_A));
        assertEquals("Product", product.getType());
        product.getExtras().get(1).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("012345678905", search.getStringExtra("query"));
    }

    @Test
    public void geoTextsTheParserRejectsKeepTheirWholeValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DecodedBarcodeResult word = ResultHandlerFactory.makeResultHandler(activity,
                new Result("geo:home", null, null, BarcodeFormat.QR_CODE));
        assertEquals("Geo", word.getType());
        assertEquals("home", word.getDisplaycontent());
        // A value with a ;u= part is also shown whole. A ?q= query goes onto a new line in
        // brackets, as '<br>(q=cafe)'.
        assertEquals("48.2,16.3;u=35", ResultHandlerFactory.makeResultHandler(activity,
                new Result("geo:48.2,16.3;u=35", null, null, BarcodeFormat.QR_CODE)).getDisplaycontent());
        assertEquals("48.2,16.3;u=35<br>(q=cafe)", ResultHandlerFactory.makeResultHandler(activity,
                new Result("geo:48.2,16.3;u=35?q=cafe", null, null, BarcodeFormat.QR_CODE)).getDisplaycontent());
    }

    @Test
    public void contactFieldsKeepTheirLastCharacter() {
        // The trailing ';;' ends the card. Each field's value must keep its final character, for
        // example 'Jane' and not 'Jan'.
        String card = "MECARD:N:Jane;T:Chief;C:Acme;E:jane@example.com;;";
        // Name and title share the first line, and company and email each get their own line, with
        // every value in bold.
        assertEquals("<b>Jane</b> <b>Chief</b> <BR><b>Acme</b> <BR><b>jane@example.com</b> <BR>",
                new BarcodeType().getDisplayValue(card));
        // getOrganizations is expected to return the title and the company, in card order.
        assertEquals(asList("Chief", "Acme"), new BarcodeType().getOrganizations(card));
    }
}
