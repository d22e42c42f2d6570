/*
 * Shows the newspapers of one category as a vertical list and opens a tapped paper's website in
 * WebDisplayActivity. onCreate reads the 1-based category number and title from the launching
 * intent. It loads three parallel resource arrays for names, logos and URLs into static fields and
 * builds NewspaperBean rows for NewspaperBaseAdapter. itemClicked later indexes the names and URLs
 * with the tapped position, so all three arrays must match in length and order. The menu returns
 * to the home screen or quits the app by relaunching it with the EXIT extra.
 */
package com.calreren.indiannewspapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import java.util.List;

public class NewspaperListActivity extends AppCompatActivity {
    /**
     * Static fields filled in onCreate and read back in itemClicked and onDestroy.
     */
    public static String[] titles;
    public static String[] urlArray;
    public static TypedArray images;
    /**
     * Screen title, also sent as the label of every analytics event from this screen.
     */
    public static String actTitle;
    private MoPubView moPubView;
    RecyclerView listView;
    List<NewspaperBean> newspaperBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paper_list);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        moPubView = (MoPubView) findViewById(R.id.adview);
        // Uses its own banner ad unit id, separate from the home screen's.
        moPubView.setAdUnitId(getResources().getString(R.string.paperList_banner_id));
        moPubView.loadAd();

        Intent i = getIntent();
        // Receiving the Data
        String s = i.getStringExtra("groupchoice");
        // The extra arrives as a decimal string such as "7"; Integer.parseInt throws
        // NumberFormatException if it is missing or not a number.
        int selected = Integer.parseInt(s);
        // actName is the label of the tile tapped on the previous screen.
        actTitle = i.getStringExtra("actName");

        // Each case loads the names, logos and URLs of one category; the home screen sends 2 and 4
        // to RegionalGroupActivity instead, and those numbers have no case here.
        switch (selected) {
            case 1:
                titles = this.getResources().getStringArray(R.array.nationalname);
                images = this.getResources().obtainTypedArray(R.array.nationalimgs);
                urlArray = this.getResources().getStringArray(R.array.nationalurls);
                break;
            case 3:
                titles = this.getResources().getStringArray(R.array.businessname);
                images = this.getResources().obtainTypedArray(R.array.businessimgs);
                urlArray = this.getResources().getStringArray(R.array.businessurls);
                break;
            case 5:
                titles = this.getResources().getStringArray(R.array.livestockname);
                images = this.getResources().obtainTypedArray(R.array.livestockimgs);
                urlArray = this.getResources().getStringArray(R.array.livestockurls);
                break;
            case 6:
                titles = this.getResources().getStringArray(R.array.entmntname);
                images = this.getResources().obtainTypedArray(R.array.entmntimgs);
                urlArray = this.getResources().getStringArray(R.array.entmnturls);
                break;
            case 7:
                titles = this.getResources().getStringArray(R.array.sportsname);
                images = this.getResources().obtainTypedArray(R.array.sportsimgs);
                urlArray = this.getResources().getStringArray(R.array.sportsurls);
                break;
            case 8:
                titles = this.getResources().getStringArray(R.array.magazinename);
                images = this.getResources().obtainTypedArray(R.array.magazineimgs);
                urlArray = this.getResources().getStringArray(R.array.magazineurls);
                break;
            case 9:
                titles = this.getResources().getStringArray(R.array.techname);
                images = this.getResources().obtainTypedArray(R.array.techimgs);
                urlArray = this.getResources().getStringArray(R.array.techurls);
                break;
            case 10:
                titles = this.getResources().getStringArray(R.array.travelname);
                images = this.getResources().obtainTypedArray(R.array.travelimgs);
                urlArray = this.getResources().getStringArray(R.array.travelurls);
                break;
            case 11:
                titles = this.getResources().getStringArray(R.array.healthname);
                images = this.getResources().obtainTypedArray(R.array.healthimgs);
                urlArray = this.getResources().getStringArray(R.array.healthurls);
                break;
            case 12:
                titles = this.getResources().getStringArray(R.array.lifestylename);
                images = this.getResources().obtainTypedArray(R.array.lifestyleimgs);
                urlArray = this.getResources().getStringArray(R.array.lifestyleurls);
                break;
            default:
                break;
        }

        // Categories 5 and 8 keep the title as sent; all others get a suffix, so "Sports" with
        // number 7 becomes "Sports Newspapers".
        if (selected != 5 && selected != 8) {
            actTitle = actTitle + " Newspapers";
        }

        setTitle(actTitle);

        newspaperBeans = new ArrayList<>();

        for (int j = 0; j < titles.length; j++) {
            // getResourceId returns -1 when a logo entry is not a resource reference.
            NewspaperBean item = new NewspaperBean(images.getResourceId(j, -1), titles[j]);
            newspaperBeans.add(item);
        }

        listView = (RecyclerView) findViewById(R.id.paperlist);
        // setHasFixedSize tells RecyclerView that item changes do not alter the list's own size,
        // which lets it skip full relayouts.
        listView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager =
                new LinearLayoutManager(this);
        listView.setLayoutManager(mLayoutManager);

        // The adapter forwards row taps to itemClicked with the row's position.
        NewspaperBaseAdapter adapter = new NewspaperBaseAdapter(getApplicationContext(), newspaperBeans, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                itemClicked(v, position);
            }
        });
        listView.setAdapter(adapter);

        // The screen view is named after the final title, e.g. "Sports Newspapers Screen".
        AppAnalytics.getInstance().
                trackScreenView(actTitle + " Screen");


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // GoogleAnalytics activity reporting is paired: start in onStart, stop in onStop.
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
        getMenuInflater().inflate(R.menu.sub_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // Home goes back to the home screen: FLAG_ACTIVITY_CLEAR_TOP removes activities above
            // it from the task, and this screen finishes as well.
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
                    // A missing store app raises ActivityNotFoundException, which is reported as a
                    // short toast.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app store is installed", Toast.LENGTH_SHORT).show();
                }
                result = true;
                break;
            // Quit relaunches the home screen with EXIT true; its onResume sees the extra and
            // finishes, so the whole task closes.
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

    @Override
    protected void onDestroy() {
        moPubView.destroy();
        super.onDestroy();
        // The logo TypedArray is released here; the beans already hold the resolved resource ids.
        images.recycle();
    }

    private void itemClicked(View v, int position) {
        AppAnalytics.getInstance().
                trackEvent(
                        actTitle + " Screen Selection",
                        "touch",
                        titles[position].toString());

        // The same position indexes titles and urlArray, so row 0 opens the first URL with the
        // first name as its title.
        String uri = urlArray[position];
        String title = titles[position];

        // Without a connection only a long toast is shown, formatted with Html.fromHtml, and no
        // screen is opened.
        if (!CheckConnection.checkInternetConnection(this)) {
            Toast.makeText(this,
                    Html.fromHtml("<big><b>Your device should be connected to internet to use that service! </b></big>" +
                            "<br><small><i>Please check your GPRS/3G/WiFi Data Settings.</i></small>"),
                    Toast.LENGTH_LONG).show();
        } else {
            // Sending the Data to next activity
            Intent intent = new Intent(this, WebDisplayActivity.class);
            // The page address and the paper name travel as the url and title extras.
            intent.putExtra("url", uri);
            intent.putExtra("title", title);
            startActivity(intent);
        }

    }


}
