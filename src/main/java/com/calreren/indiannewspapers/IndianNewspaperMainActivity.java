/*
 * Builds the home screen: a three-column grid of categories, each an image and a title read from
 * two parallel resource arrays, with a banner ad. A tap goes through CustomBaseAdapter to
 * itemClicked. That opens either a regional or world group screen or a newspaper list, passing a
 * 1-based category number and the category title. The options menu offers rating the app in a
 * store and exiting. onResume closes the screen when it was relaunched with the EXIT extra set.
 */
package com.calreren.indiannewspapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

public class IndianNewspaperMainActivity extends AppCompatActivity {
    public String[] titles;
    public TypedArray images;
    RecyclerView gridView;
    private MoPubView moPubView;
    /**
     * Market-scheme prefix; getMarketURI appends the package name to it.
     */
    private static String marketLink = "market://details?id=";
    List<NewspaperBean> newspaperBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.news_paper_main);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        moPubView = (MoPubView) findViewById(R.id.adview);
        moPubView.setAdUnitId(getResources().getString(R.string.mainMenu_banner_id));
        moPubView.loadAd();
        setTitle("Indian Newspapers");

        titles = this.getResources().getStringArray(R.array.parentname);
        images = this.getResources().obtainTypedArray(R.array.parentimgs);
        newspaperBeans = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            // Titles and images are paired by index, so both arrays must be in the same order;
            // getResourceId returns -1 for an entry that is not a resource reference.
            NewspaperBean item = new NewspaperBean(images.getResourceId(i, -1), titles[i]);
            newspaperBeans.add(item);
        }
        gridView = (RecyclerView) findViewById(R.id.mainGridView);
        gridView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager =
                new GridLayoutManager(this, 3);
        gridView.setLayoutManager(mLayoutManager);

        CustomBaseAdapter adapter = new CustomBaseAdapter(this, newspaperBeans, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                itemClicked(v, position);
            }
        });
        gridView.setAdapter(adapter);
        AppRater.app_launched(this, 3, 4);
        AppAnalytics.getInstance().trackScreenView("Main Screen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list screens' quit menu item starts this activity with EXIT true and
        // FLAG_ACTIVITY_CLEAR_TOP, so the home screen closes itself as the final step of quitting.
        if ((getIntent().getBooleanExtra("EXIT", false))) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.newspaper_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.ratethis:
                Intent intent = new Intent(Intent.ACTION_VIEW, getMarketURI(this));
                try {
                    // Without a store app no activity handles the market URI, so
                    // ActivityNotFoundException is caught and shown as a toast instead of ending
                    // the app.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app store is installed", Toast.LENGTH_SHORT).show();
                }
                result = true;
                break;
            case R.id.exit:
                this.finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;

    }

    public static Uri getMarketURI(Context context) {
        return Uri.parse(marketLink + context.getPackageName().toString());
    }

    @Override
    protected void onDestroy() {
        moPubView.destroy();
        super.onDestroy();
        // The TypedArray obtained in onCreate is released here, after every image id has already
        // been copied into the beans.
        images.recycle();
    }

    private void itemClicked(View v, int position) {
        AppAnalytics.getInstance().
                trackEvent(
                        "Main Screen Selection",
                        "touch",
                        titles[position].toString());
        // Positions are 0-based and the category number sent on is 1-based, so the second tile
        // sends "2".
        Integer pos = position + 1;
        String sendPos = pos.toString();

        // Categories 2 and 4 open RegionalGroupActivity, which loads the regional or world group
        // for those numbers; every other number goes to NewspaperListActivity, where for example
        // the third tile, "3", selects the business arrays.
        if (pos != 2 && pos != 4) {
            Intent intent = new Intent(this, NewspaperListActivity.class);
            intent.putExtra("groupchoice", sendPos);
            intent.putExtra("actName", titles[position].toString());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, RegionalGroupActivity.class);
            intent.putExtra("groupchoice", sendPos);
            intent.putExtra("actName", titles[position].toString());
            startActivity(intent);
        }
    }


}
