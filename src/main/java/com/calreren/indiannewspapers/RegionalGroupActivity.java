/*
 * Shows a two-column grid of group names in one of two modes, chosen by the incoming category
 * number. For number 2 it lists regional languages, and a tap opens RegionalListActivity with the
 * tapped entry's 1-based number and name. For any other number it lists world newspapers with
 * their URLs, and a tap opens the page in WebDisplayActivity. The mode is stored in selected
 * during onCreate and decides the branch in itemClicked. The menu offers home, rating and quit, as
 * in the newspaper list screen.
 */
package com.calreren.indiannewspapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

public class RegionalGroupActivity extends AppCompatActivity {
    public String[] groupName;
    private MoPubView moPubView;
    public RecyclerView listview;
    /**
     * Category number from the intent; 2 means regional languages, anything else means the world
     * list.
     */
    public int selected;
    private String actTitle;
    /**
     * Filled only in the world mode and read only in that branch of itemClicked.
     */
    public String[] urlArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regional_group);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        moPubView = (MoPubView) findViewById(R.id.adview);
        // Uses the same banner ad unit id as the home screen.
        moPubView.setAdUnitId(getResources().getString(R.string.mainMenu_banner_id));
        moPubView.loadAd();

        Intent i = getIntent();
        // Receiving the Data
        String s = i.getStringExtra("groupchoice");
        // Must be a decimal string; Integer.parseInt throws NumberFormatException if the extra is
        // missing or not numeric.
        selected = Integer.parseInt(s);
        actTitle = i.getStringExtra("actName");

        // Regional mode loads names only, because its entries lead to another list rather than to
        // a URL.
        if (selected == 2) {
            groupName = this.getResources().getStringArray(R.array.regionalname);
        } else {
            groupName = this.getResources().getStringArray(R.array.worldname);
            urlArray = this.getResources().getStringArray(R.array.worldurls);
        }

        listview = (RecyclerView) findViewById(R.id.regionalGroup);
        listview.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager =
                new GridLayoutManager(this, 2);
        listview.setLayoutManager(mLayoutManager);

        // SingleDataAdapter receives the names as an ArrayList whose positions match groupName
        // indices.
        ArrayList<String> groupNames = new ArrayList<String>();
        for (int j = 0; j < groupName.length; j++) {
            groupNames.add(groupName[j]);
        }

        SingleDataAdapter adapter = new SingleDataAdapter(this, groupNames, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                itemClicked(v, position);
            }
        });
        listview.setAdapter(adapter);
        // The suffix is added in every mode, so "Regional" becomes "Regional Newspapers".
        actTitle = actTitle + " Newspapers";
        setTitle(actTitle);
        AppAnalytics.getInstance().
                trackScreenView(actTitle + " Screen");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Activity start and stop are reported to GoogleAnalytics in matching onStart and onStop
        // calls.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the activity's own teardown.
        moPubView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sub_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // Home: FLAG_ACTIVITY_CLEAR_TOP brings back the home screen, dropping activities above
            // it, and this screen finishes.
            case R.id.home:
                AppAnalytics.getInstance().
                        trackEvent(
                                "Menu Home",
                                "Group Screen to Main Menu",
                                actTitle);
                Intent intent1 = new Intent(this, IndianNewspaperMainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                result = true;
                break;
            case R.id.ratethis:
                AppAnalytics.getInstance().
                        trackEvent(
                                "Rate this app Selected",
                                "Rate it from menu",
                                actTitle);
                Intent intent = new Intent(Intent.ACTION_VIEW, getMarketURI(this));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app store is installed", Toast.LENGTH_SHORT).show();
                }
                result = true;
                break;
            // Quit relaunches the home screen with EXIT true; its onResume answers by finishing,
            // so the app closes.
            case R.id.exit:
                AppAnalytics.getInstance().
                        trackEvent(
                                "Menu Quit",
                                "Group Screen Quit",
                                actTitle);
                Intent intent2 = new Intent(this, IndianNewspaperMainActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("EXIT", true);
                startActivity(intent2);
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public static Uri getMarketURI(Context context) {
        return Uri.parse("market://details?id=" + context.getPackageName().toString());
    }

    private void itemClicked(View v, int position) {
        if (selected == 2) {
            // Analytics records which language was tapped before moving on.
            AppAnalytics.getInstance().
                    trackEvent(
                            "Regional Newspapers Language Selection",
                            "touch",
                            groupName[position].toString());
            // Converted to a 1-based number, so the third language sends "3" along with its name.
            Integer pos = position + 1;
            String sendPos = pos.toString();

            Intent intent = new Intent(this, RegionalListActivity.class);
            intent.putExtra("groupchoice", sendPos);
            intent.putExtra("actName", groupName[position].toString());
            startActivity(intent);
        } else {
            // The event category carries the screen title, e.g. an actTitle of "X Newspapers"
            // gives "X Newspapers Screen Selection".
            AppAnalytics.getInstance().
                    trackEvent(
                            actTitle + " Screen Selection",
                            "touch",
                            groupName[position].toString());

            // The position indexes both groupName and urlArray, so the world name and URL arrays
            // must be in the same order.
            String uri = urlArray[position];
            String title = groupName[position];

            // No connection gives only a long HTML-formatted toast; otherwise the URL and name go
            // to WebDisplayActivity as the url and title extras.
            if (!CheckConnection.checkInternetConnection(this)) {
                Toast.makeText(this,
                        Html.fromHtml("<big><b>Your device should be connected to internet to use that service! </b></big>" +
                                "<br><small><i>Please check your GPRS/3G/WiFi Data Settings.</i></small>"),
                        Toast.LENGTH_LONG).show();
            } else {
                // Sending the Data to next activity
                Intent intent = new Intent(this, WebDisplayActivity.class);
                intent.putExtra("url", uri);
                intent.putExtra("title", title);
                startActivity(intent);
            }

        }
    }
}
