/*
 * Opens the paper viewer with "url" and "title" extras and checks what it does with them. It must
 * load the URL into its WebView, show the title in the toolbar and turn JavaScript on or off by
 * page. The tests also cover its toolbar menu: back, forward and refresh drive the WebView
 * history, while up, home and back with no history leave the screen. The opening, title, menu and
 * started-intent helpers come from NewspaperScreensTest.
 */
package com.calreren.indiannewspapers;

import static com.calreren.indiannewspapers.NewspaperScreensTest.nextStarted;
import static com.calreren.indiannewspapers.NewspaperScreensTest.open;
import static com.calreren.indiannewspapers.NewspaperScreensTest.pickMenu;
import static com.calreren.indiannewspapers.NewspaperScreensTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebDisplayActivityTest {

    /**
     * Builds the same extras the paper lists send when a paper is tapped.
     */
    private static Activity openPaper(String url, String title) {
        return open(WebDisplayActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebDisplayActivity.class)
                .putExtra("url", url).putExtra("title", title));
    }

    private static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.webView);
    }

    @Test
    public void loadsThePaperAndMovesThroughItsHistory() {
        Activity paper = openPaper("https://www.thehindu.com/", "The Hindu");
        assertEquals("The Hindu", title(paper));
        // The shadow records each loaded URL and each history call, so navigation is checked
        // without any network.
        ShadowWebView web = shadowOf(webView(paper));
        assertEquals("https://www.thehindu.com/", web.getLastLoadedUrl());

        // Two history entries let back move within the page rather than leave the screen.
        web.pushEntryToHistory("https://www.thehindu.com/");
        web.pushEntryToHistory("https://www.thehindu.com/news/");
        assertTrue(pickMenu(paper, R.id.back));
        // Exactly one goBack call is recorded, so the menu item forwards to the WebView once.
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(pickMenu(paper, R.id.forward));
        assertEquals(1, web.getGoForwardInvocations());
        assertTrue(pickMenu(paper, R.id.refresh));
        assertEquals(1, web.getReloadInvocations());
        // The screen stays open because back moved through history instead.
        assertFalse(paper.isFinishing());
    }

    @Test
    public void javaScriptIsOffOnlyForListedTitlesAndNewshuntPages() {
        // A listed title turns JavaScript off.
        assertFalse(webView(openPaper("https://www.thehindu.com/", "The Hindu")).getSettings().getJavaScriptEnabled());
        // A newshunt URL turns it off even under a title that is otherwise allowed.
        assertFalse(webView(openPaper("https://m.newshunt.com/kannada", "Prajavani")).getSettings().getJavaScriptEnabled());
        // The same title with another URL keeps JavaScript on, so the rule depends on both title
        // and URL.
        assertTrue(webView(openPaper("https://www.prajavani.net/", "Prajavani")).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void upHomeAndBackLeaveTheScreen() {
        Activity up = openPaper("https://www.eenadu.net/", "Eenadu");
        // "Up" finishes the screen and starts nothing.
        assertTrue(pickMenu(up, R.id.up));
        assertTrue(up.isFinishing());
        assertNull(nextStarted());

        Activity home = openPaper("https://www.eenadu.net/", "Eenadu");
        assertTrue(pickMenu(home, R.id.home));
        // "Home" starts the main activity and finishes the viewer.
        assertEquals(IndianNewspaperMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());

        Activity back = openPaper("https://www.eenadu.net/", "Eenadu");
        // With no history pushed, back cannot move within the page, so it leaves the screen.
        assertTrue(pickMenu(back, R.id.back));
        assertTrue(back.isFinishing());
    }
}
