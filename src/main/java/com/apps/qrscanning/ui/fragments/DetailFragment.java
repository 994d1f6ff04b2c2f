/*
 * Shows the details of one saved scan that arrives as a serialized QRModel in the arguments.
 * onCreateView inflates the layout once, binds views in init, then setValues fills in the date,
 * text and image. It builds the type label, icon and extra views by passing the stored text back
 * through ResultHandlerFactory. If the session's isCopyclipboard flag is set, it also copies the
 * text to the clipboard.
 */
package com.apps.qrscanning.ui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.qrscanning.R;
import com.apps.qrscanning.model.QRModel;
import com.apps.qrscanning.ui.QRMainActivity;
import com.apps.qrscanning.utils.BarcodeType;
import com.apps.qrscanning.utils.Validations;
import com.google.zxing.Result;
import com.elrarix.DecodedBarcodeResult;
import com.elrarix.ResultHandlerFactory;

import java.io.File;

public class DetailFragment extends BaseFragment {
    public static final String QR_EXTRA = "qrmodel";
    View mainView;
    QRModel qr = new QRModel();
    ImageView ivTypeImage, ivMainImage;
    TextView tvType, tvContant, tvDate;
    LinearLayout llextra;
    BarcodeType type = new BarcodeType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so the lookups and setValues run only on the first call; later calls
        // detach it from its old parent, because a view with a parent cannot be added to another
        // container.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.activity_detail, container, false);
            mActivity.UpdateHeader(getString(R.string.scan));
            mActivity.ivFlash.setVisibility(View.GONE);
            init();
            if (getArguments() != null) {
                qr = (QRModel) getArguments().getSerializable(QR_EXTRA);
                setValues();
            } else {
                // With no arguments there is nothing to show, so the whole view is hidden.
                mainView.setVisibility(View.GONE);
            }
        } else {
            if (mainView.getParent() != null)
                ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    public void init() {
        ivTypeImage = mainView.findViewById(R.id.activity_detail_iv_type);
        ivMainImage = mainView.findViewById(R.id.activity_detail_iv_main);
        tvType = mainView.findViewById(R.id.activity_detail_tvType);
        tvContant = mainView.findViewById(R.id.activity_detail_tv_scan_result);
        tvDate = mainView.findViewById(R.id.activity_detail_tv_date);
        llextra = mainView.findViewById(R.id.activity_detail_ll);
    }

    public void setValues() {
        // The date is stored as a numeric timestamp string; an empty string skips the date, and a
        // non-numeric one would throw NumberFormatException.
        if (qr.getQr_date().length() > 0) {
            tvDate.setText(Validations.getDateFromTimestamp(Long.parseLong(qr.getQr_date())));
        }

        // Provisional text, replaced below by the handler's display content.
        tvContant.setText(Html.fromHtml(qr.getQr_content()));
        if (qr.getImageBytes() != null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(qr.getImageBytes(), 0, qr.getImageBytes().length);
            ivMainImage.setImageBitmap(bmp);
        }

        // If both stored bytes and an existing file are present, the file image wins because it is
        // set second.
        if (qr.getQr_image().length() > 0) {
            File imgFile = new File(qr.getQr_image());
            if (imgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                ivMainImage.setImageBitmap(bitmap);
            }
        }
        // Only the text is given: no raw bytes, points or format, and a timestamp of 0, so the
        // handler classifies the code from its text alone.
        Result result = new Result(qr.getQr_content(), null, null, null, 0);
        DecodedBarcodeResult mResult = ResultHandlerFactory.makeResultHandler(mActivity, result);
        tvType.setText(mResult.getType());
        tvContant.setText(Html.fromHtml(mResult.getDisplaycontent()));
        ivTypeImage.setImageResource(mResult.getType_image_recourceid());
        // Extra views go into llextra; because the view is cached they are added only once.
        for (int i = 0; i < mResult.getExtras().size(); i++) {
            llextra.addView(mResult.getExtras().get(i));
        }

        // Reads the same key that SettingFragment writes from its clipboard checkbox.
        if (session.GetKEY("isCopyclipboard")) {
            CopyToClipBoard(qr.getQr_content());
        }
    }

    /**
     * Puts the text on the clipboard as plain text labelled "QRCode" and confirms with a short
     * toast.
     */
    public void CopyToClipBoard(String mString) {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(mActivity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("QRCode", mString);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(mContext, getString(R.string.copiedtoclipboard), Toast.LENGTH_SHORT).show();
    }

    class ViewHolder {
        RelativeLayout rlRawMain;
        ImageView ivRawImage;
        TextView tvRawText;
    }
}
