/*
 * Shows one web page in a WebView, using the "url" and "title" extras, with a loading progress
 * bar, a banner ad and an interstitial ad. JavaScript is turned on unless the URL contains
 * "newshunt.com" or the title exactly matches a name in jsReqAd. Menu items move through the page
 * history, reload the page, or leave the screen, and some of the exits show the interstitial first
 * if it has finished loading. The page history is saved into the instance state and restored from
 * it, so a recreated activity does not fetch the URL again.
 */
package com.calreren.indiannewspapers;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.Arrays;

@SuppressLint("SetJavaScriptEnabled")
public class WebDisplayActivity extends AppCompatActivity {
    private MoPubInterstitial mInterstitial;
    private WebView myWebView;
    private ProgressBar progress;
    String title ;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webdisplay);

        // The field is declared further down, next to onDestroy. The interstitial starts loading
        // now so it may be ready by the time the user leaves.
        moPubView = (MoPubView) findViewById(R.id.adview);
        moPubView.setAdUnitId(getResources().getString(R.string.web_banner_id));
        moPubView.loadAd();
        loadInterstAd();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        progress = (ProgressBar) findViewById(R.id.progressBar); // initiate the progress bar
        // 100 matches the 0 to 100 scale that WebChromeClient reports in onProgressChanged.
        progress.setMax(100); // Maximum Progress is 100
        Intent intent = getIntent();
        // A missing "url" extra gives null here, and url.contains below would then throw.
        String url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        setTitle(title);
        myWebView = (WebView) this.findViewById(R.id.webView); // Set the view
        WebSettings webSettings = myWebView.getSettings(); // Create the webSettings
        webSettings.setBuiltInZoomControls(true);
        // JavaScript stays off for these sites and for newshunt.com pages
        String [] jsReqAd = { "Deccan Chronicle" , "Aaj Tak" , "Amar Ujala" , "Navbharat Times" , "India Today" , "The Hindu" , "IBN Live", "One India" , "The New Indian Express" , "Mumbai Mirror" , "Business Today" , "Money Control" , "Money Today" , "The Economic Times" , "Cric Buzz" , "Cricket Next", "TechGig" , "Boldsky (English)" , "Boldsky (Hindi)" , "India Mike" , "Punjab Kesari" , "Daily Thanthi", "Pudhari" , "Ei Samay" , "Dharitri", "Rising Kashmir", "Chicago Tribune", "Greatandhra" , "MeD INDIA" };
        // The title check is exact and case-sensitive. For example, "The Hindu" turns JavaScript
        // off, but "the hindu" leaves it on. The newshunt.com test matches the text anywhere in
        // the URL.
        if (!url.contains("newshunt.com") && !Arrays.asList(jsReqAd).contains(title)) {
            webSettings.setJavaScriptEnabled(true);
        }else{
            webSettings.setJavaScriptEnabled(false);
        }
        // Both clients are set before loadUrl, so the first page already drives the progress bar.
        // With a WebViewClient set, links open inside this WebView.
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.setWebChromeClient(new MyWebChromeClient());
        // On recreation, the page comes from the history restored in onRestoreInstanceState
        // instead of being loaded again.
        if (savedInstanceState == null) {
            myWebView.loadUrl(url);
        }
        progress.setProgress(0);
        AppAnalytics.getInstance().trackScreenView(title + " Web Display");
    }

    private void loadInterstAd(){
        mInterstitial = new MoPubInterstitial(this, getResources().getString(R.string.interstitial_id));
        mInterstitial.load();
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

    private MoPubView moPubView;
    @Override
    protected void onDestroy() {
        // Both ad objects are destroyed here; the interstitial exists from onCreate onward.
        moPubView.destroy();
        mInterstitial.destroy();
        super.onDestroy();
    }

    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Saves the WebView's back and forward list into the same bundle that
        // onRestoreInstanceState reads.
        myWebView.saveState(outState);

    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);


        myWebView.restoreState(savedInstanceState);

    }
    //MoPub interstitial
    public void displayInterstitial(){
        // If the ad has not loaded yet, nothing is shown and there is no retry, so leaving the
        // screen goes on without an ad.
        if(mInterstitial.isReady()){
            mInterstitial.show();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webnav_menu, menu);
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case R.id.home:
                AppAnalytics.getInstance().trackEvent("Menu Home", "Web Display to Main Menu", title);
                Intent in = new Intent(this, IndianNewspaperMainActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                // The interstitial is shown after the main activity is started and before this one
                // finishes.
                displayInterstitial();
                finish();
                break;
            case R.id.up:
                // Finishing returns to the activity underneath, normally the list that opened this
                // page.
                AppAnalytics.getInstance().trackEvent("Menu Parent", "Web Display to Parent Menu", title);
                displayInterstitial();
                finish();
                break;
            case R.id.ratethis:
                AppAnalytics.getInstance().trackEvent("Rate this app Selected", "Rate it from menu", title);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, getMarketURI(this)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app store is installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.exit:
                AppAnalytics.getInstance().trackEvent("Menu Quit", "Web Display Quit", title);
                Intent c= new Intent(this, IndianNewspaperMainActivity.class);
                c.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                c.putExtra("EXIT", true);
                startActivity(c);
                finish();
                break;
            case R.id.back:
                // Goes back through the page history first. Only on the first page does it show
                // the interstitial and leave, because onBackPressed then finds no history and
                // calls super.
                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                }
                else{
                    AppAnalytics.getInstance().trackEvent("Menu Back", "Back to Main Menu", title);
                    displayInterstitial();
                    onBackPressed();
                }
                break;
            case R.id.forward:
                // Does nothing when there is no forward history.
                if (myWebView.canGoForward()) {
                    myWebView.goForward();
                }
                break;
            case R.id.refresh:
                myWebView.reload();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    /**
     * Builds the same store URI as RegionalListActivity.getMarketURI.
     */
    public static Uri getMarketURI(Context context){
        return Uri.parse("market://details?id="+context.getPackageName().toString());
    }
    @Override
    public void onBackPressed() {
        // The system Back key walks back through visited pages before it closes the screen. Unlike
        // the menu's back item, it never shows the interstitial.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown again at the start of each page load, including loads from back,
            // forward and reload.
            progress.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progress.setVisibility(View.GONE);
        }
    }
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, matching the maximum set in onCreate.
            progress.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
}
