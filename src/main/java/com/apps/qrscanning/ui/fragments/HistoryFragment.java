/*
 * Lists saved scans read through DBHelper, or shows a "no record" message when none exist. It
 * takes over the activity's ivFlash button as a clear-all-history control. Tapping a row opens
 * DetailFragment with that row's QRModel. Long-pressing a row opens a dialog that deletes that
 * record by its content and removes it from the list.
 */
package com.apps.qrscanning.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.qrscanning.R;
import com.apps.qrscanning.adapter.HistoryAdapter;
import com.apps.qrscanning.model.QRModel;
import com.apps.qrscanning.ui.QRMainActivity;
import com.apps.qrscanning.widget.DBHelper;

import java.util.ArrayList;

public class HistoryFragment extends BaseFragment {
    ListView lvHistory;
    TextView tvNoRecordFound;
    DBHelper dbHelper;
    View mainView;
    ArrayList<QRModel> historyList = new ArrayList<>();
    HistoryAdapter adapter;
    QRModel objQR = new QRModel();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set in onAttach, which runs before onCreate, so it is ready here.
        dbHelper = new DBHelper(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_history, container, false);
            mActivity.UpdateHeader(getString(R.string.menu_history));
            init();
            setValues();
            // ivFlash belongs to the activity; DetailFragment and SettingFragment hide it, so this
            // screen must show it again and give it its own icon and click action.
            mActivity.ivFlash.setVisibility(View.VISIBLE);
            mActivity.ivFlash.setImageResource(R.drawable.ic_clear_history);
            mActivity.ivFlash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the stored data, then switches to the empty message and empties the
                    // in-memory list before notifying the adapter.
                    new DBHelper(mActivity).ClearData();
                    lvHistory.setVisibility(View.GONE);
                    tvNoRecordFound.setVisibility(View.VISIBLE);
                    tvNoRecordFound.setText(mContext.getResources().getString(R.string.no_record_found));
                    historyList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            if (mainView.getParent() != null)
                ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    private void setValues() {
        if (dbHelper != null) {
            // Replaces the list with the database rows; the adapter is created afterwards, so it
            // receives this new list.
            historyList = dbHelper.getData();
        }
        // Zero rows shows the message; click listeners are attached only when there are rows.
        if (historyList.size() > 0) {
            lvHistory.setVisibility(View.VISIBLE);
            tvNoRecordFound.setVisibility(View.GONE);
            adapter = new HistoryAdapter(mActivity, mContext, historyList);
            lvHistory.setAdapter(adapter);
            lvHistory.setOnItemClickListener(onItemClickListener);
            lvHistory.setOnItemLongClickListener(onItemLongClick);
        } else {
            lvHistory.setVisibility(View.GONE);
            tvNoRecordFound.setVisibility(View.VISIBLE);
            tvNoRecordFound.setText(mContext.getResources().getString(R.string.no_record_found));
        }
    }

    public void init() {
        lvHistory = mainView.findViewById(R.id.fragment_history_lv_history);
        tvNoRecordFound = mainView.findViewById(R.id.fragment_history_tv_no_record_found);
    }

    /**
     * Returning true consumes the long press, so the normal item click does not also fire.
     */
    AdapterView.OnItemLongClickListener onItemLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            showPopupForRemoveRecord(position);
            return true;
        }
    };

    /**
     * The dialog spans the full width and wraps its height; position is captured when the dialog
     * opens and used when the delete text is tapped.
     */
    public void showPopupForRemoveRecord(final int position) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_clear_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(true);
        dialog.getWindow().setAttributes(lp);

        TextView tvPopupRemoveRecord = dialog.findViewById(R.id.custom_clear_tv);
        tvPopupRemoveRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dbHelper != null) {
                    // The record's content string is what is passed to the database delete.
                    dbHelper.DeleteRecord(historyList.get(position).getQr_content());
                    historyList.remove(position);
                    adapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Tapping a row sends its model to DetailFragment as a serialized argument, and sets
     * selectedscreen before pushing the new fragment.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            QRModel qrm = historyList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable(DetailFragment.QR_EXTRA, qrm);
            DetailFragment mFragment = new DetailFragment();
            mFragment.setArguments(bundle);
            mActivity.selectedscreen = QRMainActivity.DETAIL_EXTRA;
            mActivity.pushFragments(mFragment);
        }
    };

}
