/*
 * Shows the newspapers of one language group as a tappable list and opens the chosen paper's site
 * in WebDisplayActivity. The group is picked by the integer in the "groupchoice" extra, which
 * selects three parallel resource arrays: names, logo images and URLs. onCreate builds one
 * NewspaperBean per name and hands them to NewspaperBaseAdapter, whose clicks come back through
 * itemClicked. That method uses the list position to index the same titles and urlArray fields, so
 * all three arrays must list papers in the same order. A banner ad is loaded at creation and
 * destroyed with the activity, and the TypedArray is released then too.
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

public class RegionalListActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate and not changed afterwards.
     */
    RecyclerView listView;
    List<NewspaperBean> newspaperBeans;
    /**
     * Parallel arrays: titles[i] and urlArray[i] describe the same paper, and itemClicked reads
     * both with the list position.
     */
    public String []titles, urlArray;
    /**
     * Holds logo resource ids in the same order as titles; it is obtained in onCreate and must be
     * recycled, which onDestroy does.
     */
    public TypedArray images;
    /**
     * Starts as the "actName" extra and gets " Newspapers" appended, then is reused as the label
     * for analytics events.
     */
    public String actTitle;
    private MoPubView moPubView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must contain views with the ids toolbar, adview and paperlist; adview and
        // paperlist are used without a null check, unlike the toolbar.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.paper_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);//Setup toolbar
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The banner is loaded here and released in onDestroy.
        moPubView = (MoPubView) findViewById(R.id.adview);
        moPubView.setAdUnitId(getResources().getString(R.string.paperList_banner_id));
        moPubView.loadAd();

        Intent getData = getIntent();
        String groupChoice = getData.getStringExtra("groupchoice");
        // The extra must be a decimal string, because Integer.parseInt throws on anything else,
        // including a missing extra.
        int groupChoiceInt = Integer.parseInt(groupChoice);
        actTitle = getData.getStringExtra("actName");
        // Only values 1 to 12 assign the arrays; the loop below reads titles.length, so one of
        // these cases must match.
        switch (groupChoiceInt) {
            case 1:
                titles = getResources().getStringArray(R.array.hindiname);
                images = getResources().obtainTypedArray(R.array.hindiimgs);
                urlArray = getResources().getStringArray(R.array.hindiurls);
                break;
            case 2:
                titles = getResources().getStringArray(R.array.teluguname);
                images = getResources().obtainTypedArray(R.array.teluguimgs);
                urlArray = getResources().getStringArray(R.array.teluguurls);
                break;
            case 3:
                titles = getResources().getStringArray(R.array.kannadaname);
                images = getResources().obtainTypedArray(R.array.kannadaimgs);
                urlArray = getResources().getStringArray(R.array.kannadaurls);
                break;
            case 4:
                titles = getResources().getStringArray(R.array.tamilname);
                images = getResources().obtainTypedArray(R.array.tamilimgs);
                urlArray = getResources().getStringArray(R.array.tamilurls);
                break;
            case 5:
                titles = getResources().getStringArray(R.array.marathiname);
                images = getResources().obtainTypedArray(R.array.marathiimgs);
                urlArray = getResources().getStringArray(R.array.marathiurls);
                break;
            case 6:
                titles = getResources().getStringArray(R.array.malayalamname);
                images = getResources().obtainTypedArray(R.array.malayalamimgs);
                urlArray = getResources().getStringArray(R.array.malayalamurls);
                break;
            case 7:
                titles = getResources().getStringArray(R.array.gujaratiname);
                images = getResources().obtainTypedArray(R.array.gujaratiimgs);
                urlArray = getResources().getStringArray(R.array.gujaratiurls);
                break;
            case 8:
                titles = getResources().getStringArray(R.array.bengaliname);
                images = getResources().obtainTypedArray(R.array.bengaliimgs);
                urlArray = getResources().getStringArray(R.array.bengaliurls);
                break;
            case 9:
                titles = getResources().getStringArray(R.array.oriyaname);
                images = getResources().obtainTypedArray(R.array.oriyaimgs);
                urlArray = getResources().getStringArray(R.array.oriyaurls);
                break;
            case 10:

                titles = getResources().getStringArray(R.array.assamname);
                images = getResources().obtainTypedArray(R.array.assamimgs);
                urlArray = getResources().getStringArray(R.array.assamurls);

                break;
            case 11:
                titles = getResources().getStringArray(R.array.kashmirname);
                images = getResources().obtainTypedArray(R.array.kashmirimgs);
                urlArray = getResources().getStringArray(R.array.kashmirurls);
                break;
            case 12:
                titles = getResources().getStringArray(R.array.urduname);
                images = getResources().obtainTypedArray(R.array.urduimgs);
                urlArray = getResources().getStringArray(R.array.urduurls);
                break;
        }
        // For example, an actName of "Tamil" gives the toolbar title "Tamil Newspapers" and the
        // screen view name "Tamil Newspapers Screen".
        actTitle = actTitle + " Newspapers";
        this.setTitle(actTitle);
        newspaperBeans = new ArrayList<NewspaperBean>();

        // The loop runs over titles, so images needs at least as many entries; getResourceId
        // returns -1 for an entry that holds no resource reference.
        for(int i=0;i<titles.length;i++){
            NewspaperBean item = new NewspaperBean(images.getResourceId(i, -1), titles[i]);
            newspaperBeans.add(item);
        }
        listView = (RecyclerView) findViewById(R.id.paperlist);
        // The RecyclerView can use a fixed size because the list is built once here and never
        // changes.
        listView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(mLayoutManager);

        // The adapter gets the application context and a listener that forwards each row tap, with
        // its position, to itemClicked.
        NewspaperBaseAdapter adapter = new NewspaperBaseAdapter(getApplicationContext(),newspaperBeans,new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                itemClicked(v, position);
            }
        });
        listView.setAdapter(adapter);


        AppAnalytics.getInstance().trackScreenView(actTitle + " Screen");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so Google Analytics can time how long this
        // screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sub_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            // This is the menu item from sub_menu, not the system Up button.
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing main activity to the front and removes
            // the activities above it; finish also drops this one.
            case R.id.home:
                AppAnalytics.getInstance().trackEvent("Menu Home", "Group Screen to Main Menu", actTitle);
                Intent in = new Intent(this, IndianNewspaperMainActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();
                break;
            case R.id.ratethis:
                AppAnalytics.getInstance().trackEvent("Rate this app Selected", "Rate it from menu", actTitle);
                try {
                    // The store intent is wrapped in try because startActivity throws
                    // ActivityNotFoundException when nothing can handle the market: URI.
                    startActivity(new Intent(Intent.ACTION_VIEW, getMarketURI(this)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app store is installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.exit:
                AppAnalytics.getInstance().trackEvent("Menu Quit", "Group Screen Quit", actTitle);
                Intent c= new Intent(this, IndianNewspaperMainActivity.class);
                c.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same route as Home, but the EXIT extra is passed along for the main activity to
                // read.
                c.putExtra("EXIT", true);
                startActivity(c);
                finish();
                break;
            default:
                // Any item not handled above goes to the superclass and reports its result; every
                // handled item returns true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The market: scheme opens the store page only when an app handles it. Without one, the rate
     * item shows a toast instead.
     */
    public static Uri getMarketURI(Context context){
        return Uri.parse("market://details?id="+context.getPackageName().toString());
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
        moPubView.destroy();
        super.onDestroy();
        // Called last because nothing reads images after onCreate.
        images.recycle();
    }

    /**
     * The position comes from the adapter in the same order the beans were built, so it indexes
     * titles and urlArray directly.
     */
    private void itemClicked(View v, int position){

        AppAnalytics.getInstance().trackEvent(actTitle + " Screen Selection", "touch", titles[position].toString());

        String url = urlArray[position];
        String title = titles[position];

        // Without a connection, the user only sees a long toast whose HTML markup is rendered by
        // Html.fromHtml, and no screen is opened.
        boolean isConnected = CheckConnection.checkInternetConnection(this);

        if(!isConnected){
            Toast.makeText(RegionalListActivity.this,
                    Html.fromHtml("<big><b>Your device should be connected to internet" +
                            " to use that service! </b></big><br><small><i>Please check your" +
                            " GPRS/3G/WiFi Data Settings.</i></small>"), Toast.LENGTH_LONG).show();
        }else{
            // WebDisplayActivity reads the "url" and "title" extras; the title also decides
            // whether JavaScript is enabled there.
            Intent intent = new Intent(this, WebDisplayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

}
