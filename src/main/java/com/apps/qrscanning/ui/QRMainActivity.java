/*
 * Hosts the app's main screen: a toolbar, a navigation drawer list and a content area that shows
 * one fragment at a time. onCreate reads the SELECTION extra from the launching intent to choose
 * the first screen: a detail view built from scan extras, settings, history or an email chooser.
 * With no extras it defaults to settings. selectedscreen tracks which screen is shown, so drawer
 * clicks skip reloading it, and back navigation and the drawer's Scan row use it to decide whether
 * ScanActivity starts in a fresh task. Every fragment change goes through pushFragments.
 */
package com.apps.qrscanning.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.qrscanning.R;
import com.apps.qrscanning.model.QRModel;
import com.apps.qrscanning.ui.fragments.DetailFragment;
import com.apps.qrscanning.ui.fragments.HistoryFragment;
import com.apps.qrscanning.ui.fragments.SettingFragment;
import com.apps.qrscanning.utils.Utils;
import com.apps.qrscanning.widget.DBHelper;

public class QRMainActivity extends AppCompatActivity {

    /**
     * Extra keys that ScanActivity puts into the intent and onCreate reads back for the detail
     * screen, so both sides must use these same constants.
     */
    public static final String DETAIL_BITMAP = "bitmap";
    public static final String DETAIL_CONTANT = "contant";
    public static final String DETAIL_FORMAT = "format";
    public static final String DETAIL_DATE = "date";
    public static final String DETAIL_IMAGEPARH = "imagepath";
    /**
     * Values for the SELECTION extra that onCreate switches on and selectedscreen holds.
     * SCAN_EXTRA and EXIT have no case in onCreate's switch, so passing them shows no fragment.
     */
    public static final int DETAIL_EXTRA = 0;
    public static final int SCAN_EXTRA = 1;
    public static final int SETTINGS_EXTRA = 2;
    public static final int HISTORY_EXTRA = 3;
    public static final int SHARE_EXTRA = 4;
    public static final int EXIT = 10;

    public static String SELECTION = "selectedindex";
    /**
     * Starts as settings, which matches the fragment onCreate pushes when the intent has no
     * extras. Drawer clicks compare against this value to avoid pushing the screen already shown.
     */
    public int selectedscreen = SETTINGS_EXTRA;


    DBHelper helper;
    //    Toolbar
    Toolbar mToolbar;
    public ImageView ivFlash;
    public TextView tvHeader;
    FrameLayout mDrawerFrame;

    //    Navigation Drawer Menue /////
    private String[] titleArray = {"Scan", "History", "Settings", "Share", "Rate Us", "Privacy Policy"};
    private int iconArray[] = {R.drawable.ic_scan, R.drawable.ic_history, R.drawable.ic_settings, R.drawable.ic_share, R.drawable.ic_rateus, R.drawable.ic_policy};

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawerLayout;
    private LinearLayoutManager mLayoutManager;

    QRModel qrmodel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // init must run before the switch and before the ivFlash call at the end, because it fills
        // ivFlash, tvHeader and the drawer.
        Bundle bundle = getIntent().getExtras();
        init();

        if (bundle != null) {
            // getInt returns 0 when SELECTION is missing, and 0 is DETAIL_EXTRA, so extras without
            // that key open the detail screen with empty fields from GetStringFromBundle.
            int selection = bundle.getInt(SELECTION);
            selectedscreen = selection;
            switch (selection) {
                case DETAIL_EXTRA:
                    String contant = GetStringFromBundle(bundle, DETAIL_CONTANT);
                    String format = GetStringFromBundle(bundle, DETAIL_FORMAT);
                    String date = GetStringFromBundle(bundle, DETAIL_DATE);
                    String imagepath = GetStringFromBundle(bundle, DETAIL_IMAGEPARH);

                    // Builds the model from the scan extras and hands it to DetailFragment as a
                    // serializable argument under the key qrmodel.
                    QRModel qrmodel = new QRModel();
                    qrmodel.setQr_content(contant);
                    qrmodel.setQr_format(format);
                    qrmodel.setQr_date(date);
                    qrmodel.setQr_image(imagepath);
                    if (bundle.containsKey(DETAIL_BITMAP)) {
                        // The PNG snapshot bytes are attached only when the extra is present.
                        // getIntent's extras are the same ones held in bundle.
                        qrmodel.setImageBytes(getIntent().getByteArrayExtra(DETAIL_BITMAP));
                    }
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("qrmodel", qrmodel);
                    DetailFragment fragment = new DetailFragment();
                    fragment.setArguments(mbundle);
                    pushFragments(fragment);
                    break;
                case SETTINGS_EXTRA:
                    pushFragments(new SettingFragment());
                    break;
                case HISTORY_EXTRA:
                    pushFragments(new HistoryFragment());
                    break;
                case SHARE_EXTRA:
                    // Opens a chooser for a mailto intent with an empty address so the user can
                    // pick an email app. If it cannot start, the exception is printed and no
                    // fragment is shown.
                    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "", null));
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    i.putExtra(Intent.EXTRA_TEXT, "Body Text");
                    try {
                        startActivity(Intent.createChooser(i, "Send email..."));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            // Without extras the settings screen is shown, matching the initial selectedscreen
            // value.
            pushFragments(new SettingFragment());
        }

        // The flash icon is hidden on every screen of this activity; ScanActivity is where it
        // toggles the torch.
        ivFlash.setVisibility(View.GONE);
    }

    /**
     * Returns the string under KEY, or an empty string when the key is absent; a key present with
     * a null value still returns null. Example: a bundle without imagepath gives "" for
     * DETAIL_IMAGEPARH.
     */
    public String GetStringFromBundle(Bundle bundle, String KEY) {
        String value = "";
        if (bundle.containsKey(KEY)) {
            value = bundle.getString(KEY);
        }
        return value;
    }

    /**
     * Must run after setContentView, since every view it finds comes from activity_main. It
     * installs the toolbar as the action bar with its built-in title hidden (tvHeader carries the
     * text), then sets up the drawer list and its toggle.
     */
    public void init() {

//        Tool bar Initialize
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ivFlash = findViewById(R.id.toolbar_iv_right_image);
        tvHeader = findViewById(R.id.toolbar_tv_title);


//        Navigation Drawer Menu Initialize
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);

        // The adapter adds a header row before the six titles. titleArray and iconArray must keep
        // the same length and order, because row n uses index n-1 of both.
        adapter = new DrawerAdapter(titleArray, iconArray, getString(R.string.qr_barcode_scanner));
        recyclerView.setAdapter(adapter);


        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        drawerLayout = findViewById(R.id.drawerLayout);

        toggle = new ActionBarDrawerToggle(QRMainActivity.this, drawerLayout, mToolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // The toggle follows drawer slides to animate the toolbar's drawer icon; syncState sets
        // that icon to match the drawer's current open or closed state.
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

    }

    /**
     * Sets the toolbar title text; call it only after init, which looks up tvHeader.
     */
    public void UpdateHeader(String header) {
        tvHeader.setText(header);
    }

    /**
     * Drawer list with a header row at position 0 showing mName, followed by one row per title.
     * Example: six titles give seven rows, and position 3 shows mTitles[2], Settings, with
     * mIcons[2].
     */
    public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.MyViewHolder> {
        private String mTitles[];
        private int mIcons[];
        private String mName;


        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            int holderId;
            TextView tvItemTitle;
            ImageView ivItemIcon;
            TextView tvName;

            public MyViewHolder(View itemView, int ViewType) {
                super(itemView);
                if (ViewType == TYPE_ITEM) {
                    tvItemTitle = itemView.findViewById(R.id.drawerText);
                    ivItemIcon = itemView.findViewById(R.id.drawerIcon);
                    // holderId records the view type so onBindViewHolder knows which views were
                    // looked up.
                    holderId = TYPE_ITEM;
                } else {
                    tvName = itemView.findViewById(R.id.tvName);
                    holderId = TYPE_HEADER;
                }


                // Every row, header included, uses this holder as its click listener. A click at
                // position 0 does nothing because no case matches it.
                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {

                // Handle item click and set the selection
                switch (getLayoutPosition()) {
                    case 1:
                        Intent scanactivity = new Intent(QRMainActivity.this, ScanActivity.class);
                        // From the settings screen, Scan starts in a new, cleared task so no older
                        // activities remain below it. This activity is finished either way.
                        if (selectedscreen == SETTINGS_EXTRA)
                            scanactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(scanactivity);
                        finish();
                        break;
                    case 2:
                        drawerLayout.closeDrawers();
                        // selectedscreen is updated before the push, so a repeat click on the
                        // screen already shown does nothing beyond closing the drawer.
                        if (selectedscreen != HISTORY_EXTRA) {
                            selectedscreen = HISTORY_EXTRA;
                            pushFragments(new HistoryFragment());
                        }
                        break;
                    case 3:
                        drawerLayout.closeDrawers();
                        if (selectedscreen != SETTINGS_EXTRA) {
                            selectedscreen = SETTINGS_EXTRA;
                            pushFragments(new SettingFragment());
                        }
                        break;
                    case 4:
                        drawerLayout.closeDrawers();
                        // The share text is shareurl formatted with the app name, then a space,
                        // then rateappurl formatted with the package name.
                        String shareurl = getResources().getString(R.string.shareurl, getResources().getString(R.string.app_name)) + " " + getResources().getString(R.string.rateappurl, getPackageName());

                        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto", "", null));
                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        i.putExtra(Intent.EXTRA_TEXT, shareurl);

                        // Started with type text/plain, so any app that accepts plain text can
                        // receive the share; if none is found, the exception is only printed.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        emailIntent.putExtra(Intent.EXTRA_TEXT, shareurl);

                        emailIntent.setType("text/plain");
                        try {
                            startActivity(emailIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 5:
                        // Positions 5 and 6 leave the drawer open, unlike positions 2 to 4.
                        Utils.rateUs(getBaseContext());
                        break;
                    case 6:
                        Utils.openlikPage(getBaseContext(), "https://qrapp.example/privacy-policy.html");
                        break;
                }
            }
        }

        public DrawerAdapter(String Titles[], int Icons[], String Name) {
            mTitles = Titles;
            mIcons = Icons;
            mName = Name;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v;
            if (viewType == TYPE_ITEM) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.raw_single_drawer_item, parent, false);
                return new MyViewHolder(v, viewType);
            } else if (viewType == TYPE_HEADER) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_profile_header, parent, false);
                return new MyViewHolder(v, viewType);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Item rows read index position - 1 because position 0 is the header; the header row
            // sets only the name text.
            if (holder.holderId == TYPE_ITEM) {
                holder.tvItemTitle.setText(mTitles[position - 1]);
                holder.ivItemIcon.setImageResource(mIcons[position - 1]);
            } else {
                holder.tvName.setText(mName);
            }
        }

        @Override
        public int getItemCount() {
            // Adds one row for the header, so the last position equals mTitles.length and position
            // - 1 still falls inside the arrays.
            return mTitles.length + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isPositionHeader(position))
                return TYPE_HEADER;

            return TYPE_ITEM;
        }

        private boolean isPositionHeader(int position) {
            return position == 0;
        }
    }


    /**
     * Replaces whatever is in contentFragment with the given fragment and adds nothing to the back
     * stack. Any exception is printed and the previous fragment stays.
     */
    public void pushFragments(Fragment fragment) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Keeps the fragment instance across configuration changes instead of recreating it.
            fragment.setRetainInstance(true);
            transaction.replace(R.id.contentFragment, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back always moves to ScanActivity instead of closing the app. From settings, the scanner
        // starts in a new, cleared task, the same rule as the drawer's Scan row.
        Intent i=new Intent(QRMainActivity.this,ScanActivity.class);
        if (selectedscreen == SETTINGS_EXTRA)
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }


}
