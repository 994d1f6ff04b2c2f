/*
 * Shows saved scans as list rows. getView inflates the row layout only when no recycled view is
 * given and keeps its four child views in a ViewHolder stored as the view's tag. For each position
 * it asks BarcodeType to classify the stored content, then sets the icon, the type word, the
 * content and the formatted date. getCount and getItem read the caller's list on every call, so
 * the adapter and its owner share that list.
 */
package com.apps.qrscanning.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.qrscanning.R;
import com.apps.qrscanning.model.QRModel;
import com.apps.qrscanning.model.QR_Result;
import com.apps.qrscanning.utils.BarcodeType;
import com.apps.qrscanning.utils.Validations;

import java.util.ArrayList;

/**
 * One row per saved scan: type icon and word, content and date. It shows the list it is given, so
 * removals from that list show after notifyDataSetChanged.
 */
public class HistoryAdapter extends BaseAdapter {
    Activity mActivity;
    Context mContext;
    ArrayList<QRModel> historyList;
    /**
     * One classifier serves every row, and getType runs again each time a row is bound, including
     * when a row scrolls back into view.
     */
    BarcodeType type = new BarcodeType();

    public HistoryAdapter(Activity mActivity, Context mContext, ArrayList<QRModel> historyList) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.historyList = historyList;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot rather than a scan, and after
        // a removal the same id points at the next scan.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // while leaving the list to add the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.raw_history_item, parent, false);
            holder = new ViewHolder();
            holder.ivType = convertView.findViewById(R.id.raw_history_iv_type);
            holder.tvType = convertView.findViewById(R.id.raw_history_tv_type);
            holder.tvContent = convertView.findViewById(R.id.raw_history_tv_content);
            holder.tvDate = convertView.findViewById(R.id.raw_history_tv_date);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set as its tag when it was first inflated, which
            // saves four findViewById lookups per bind.
            holder = (ViewHolder) convertView.getTag();
        }

        QRModel qr = historyList.get(position);
        QR_Result result = type.getType(qr.getQr_content());
        holder.ivType.setImageResource(result.getRecourceid());
        holder.tvType.setText(result.getType());
        holder.tvContent.setText(qr.getQr_content());
        // As on the detail screen, an empty date is left out.
        if (qr.getQr_date().length() > 0) {
            // The date is kept as epoch milliseconds in a string, so parseLong throws on any text
            // that is not a whole number.
            holder.tvDate.setText(Validations.getDateFromTimestamp(Long.parseLong(qr.getQr_date())));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivType;
        TextView tvType, tvContent, tvDate;
    }
}
