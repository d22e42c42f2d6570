/*
 * Exercises the app's screens under Robolectric: the main grid of groups, the paper lists, the
 * regional language screen, the world list, the toolbar menus, offline taps and the consistency of
 * the resource arrays. Screens are opened with intents carrying the "groupchoice" and "actName"
 * extras. Rows are clicked as RecyclerView children, and each started intent is read back from the
 * shadow application. Analytics hits are checked through log entries tagged "GoogleAnalytics". The
 * static helpers are shared with AppRaterTest and WebDisplayActivityTest.
 */
package com.calreren.indiannewspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewspaperScreensTest {
    /**
     * Robolectric builds a fresh application for each test, so started intents, toasts and logs do
     * not carry over between tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /**
     * setup takes the activity through create, start, resume and visible, so its views and lists
     * exist before the test reads them.
     */
    static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * The choice is a string holding the one-based group position, the same form the main grid
     * sends.
     */
    static Intent group(Class<? extends Activity> activity, String choice, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra("groupchoice", choice).putExtra("actName", name);
    }

    /**
     * Removes one recorded started intent and returns it, or returns null when none remain. Each
     * call consumes an intent, so tests call it once per expected start.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** Picks a menu item from the screen's toolbar menu, as a person would. */
    static boolean pickMenu(Activity activity, int id) {
        // Runs pending main-looper work first, so anything posted during setup is done before the
        // menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        // performIdentifierAction returns false when no item with that id is found, so asserting
        // true also checks that the item exists.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    static String analyticsLog() {
        StringBuilder log = new StringBuilder();
        // Joins the messages of every entry logged under that tag, one per line. Tests search the
        // result for substrings such as "screen=" and "label=".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    private static void assertListed(String[] names, RecyclerView list, int textId) {
        // getChildCount counts only rows that are laid out, so this also requires every name to
        // have a laid-out row.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
    }

    /** Checks that a list shows its papers in order and that a tap on one opens it. */
    private void assertListsAndOpensPaper(RecyclerView list, int textId, int namesId, int urlsId, int tap) {
        String[] names = res.getStringArray(namesId);
        assertListed(names, list, textId);
        // tap must be the position of a laid-out row.
        list.getChildAt(tap).performClick();
        Intent started = nextStarted();
        assertEquals(WebDisplayActivity.class.getName(), started.getComponent().getClassName());
        // The url and title extras come from the same index of the parallel urls and names arrays.
        // For example, tap 1 expects urls[1] and names[1].
        assertEquals(res.getStringArray(urlsId)[tap], started.getStringExtra("url"));
        assertEquals(names[tap], started.getStringExtra("title"));
    }

    @Test
    public void launcherOpensTheTwelveGroupsWithTheirImages() {
        // Resolves the manifest's launcher activity, as a home screen would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(IndianNewspaperMainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = open(IndianNewspaperMainActivity.class, launch);

        assertEquals("Indian Newspapers", title(main));
        String[] groups = res.getStringArray(R.array.parentname);
        assertEquals(12, groups.length);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.mainGridView);
        assertListed(groups, grid, R.id.maintext);
        TypedArray images = res.obtainTypedArray(R.array.parentimgs);
        for (int i = 0; i < groups.length; i++) {
            ImageView image = (ImageView) grid.getChildAt(i).findViewById(R.id.mainimg);
            // Compares the resource each row's drawable was made from with the parentimgs entry at
            // the same position. The -1 default makes a missing entry fail the check.
            assertEquals(images.getResourceId(i, -1), shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // Opening the main screen logs a screen view named "Main Screen".
        assertTrue(analyticsLog().contains("screen=Main Screen"));
    }

    @Test
    public void groupsTwoAndFourOpenTheGroupScreenAndTheOthersTheirPaperList() {
        // With a null intent, buildActivity gives the activity a default intent.
        Activity main = open(IndianNewspaperMainActivity.class, null);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.mainGridView);
        String[] groups = res.getStringArray(R.array.parentname);
        for (int i = 0; i < groups.length; i++) {
            grid.getChildAt(i).performClick();
            Intent started = nextStarted();
            // Positions 1 and 3, the second and fourth groups, open the group screen. Every other
            // position opens a paper list directly.
            Class<?> expected = (i == 1 || i == 3) ? RegionalGroupActivity.class : NewspaperListActivity.class;
            assertEquals(expected.getName(), started.getComponent().getClassName());
            // The choice sent is position plus one as a string, so position 0 sends "1".
            assertEquals(String.valueOf(i + 1), started.getStringExtra("groupchoice"));
            assertEquals(groups[i], started.getStringExtra("actName"));
        }
    }

    @Test
    public void aGroupListsItsPapersAndATapOpensThePaper() {
        Activity sports = open(NewspaperListActivity.class, group(NewspaperListActivity.class, "7", "Sports"));
        // The toolbar title is the actName extra followed by " Newspapers". The screen view adds "
        // Screen" after that title.
        assertEquals("Sports Newspapers", title(sports));
        assertTrue(analyticsLog().contains("screen=Sports Newspapers Screen"));
        assertListsAndOpensPaper((RecyclerView) sports.findViewById(R.id.paperlist), R.id.itemtext,
                R.array.sportsname, R.array.sportsurls, 1);
        // A tap logs an event whose label is the tapped paper's name.
        assertTrue(analyticsLog().contains("label=" + res.getStringArray(R.array.sportsname)[1]));
    }

    @Test
    public void liveStockAndMagazinesKeepTheirTitleWithoutTheSuffix() {
        assertEquals("Live Stock Market",
                title(open(NewspaperListActivity.class, group(NewspaperListActivity.class, "5", "Live Stock Market"))));
        assertEquals("Magazines",
                title(open(NewspaperListActivity.class, group(NewspaperListActivity.class, "8", "Magazines"))));
    }

    @Test
    public void offlineATapShowsTheToastAndOpensNothing() {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity check reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity[] screens = {
                open(NewspaperListActivity.class, group(NewspaperListActivity.class, "1", "National")),
                open(RegionalListActivity.class, group(RegionalListActivity.class, "1", "Hindi")),
                open(RegionalGroupActivity.class, group(RegionalGroupActivity.class, "4", "World"))};
        // The ids line up with the screens, since the world group shows its papers in the
        // regionalGroup list.
        int[] lists = {R.id.paperlist, R.id.paperlist, R.id.regionalGroup};

        for (int i = 0; i < screens.length; i++) {
            ((RecyclerView) screens[i].findViewById(lists[i])).getChildAt(0).performClick();
            // Toasts accumulate over the test, so the count rises by one per screen: 1, 2, 3.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.getTextOfLatestToast().contains("Your device should be connected to internet"));
            // An offline tap starts no activity.
            assertNull(nextStarted());
        }
    }

    @Test
    public void regionalListsTheLanguagesAndALanguageItsPapers() {
        Activity regional = open(RegionalGroupActivity.class, group(RegionalGroupActivity.class, "2", "Regional"));
        assertEquals("Regional Newspapers", title(regional));
        RecyclerView languages = (RecyclerView) regional.findViewById(R.id.regionalGroup);
        assertListed(res.getStringArray(R.array.regionalname), languages, R.id.regionalValues);

        // Position 3 in the language list is Tamil, so the choice sent is "4".
        languages.getChildAt(3).performClick();
        Intent tamilIntent = nextStarted();
        assertEquals(RegionalListActivity.class.getName(), tamilIntent.getComponent().getClassName());
        assertEquals("4", tamilIntent.getStringExtra("groupchoice"));
        // Opens the list with the exact intent the tap started, so the extras the tap sent are
        // what the list reads.
        Activity tamil = open(RegionalListActivity.class, tamilIntent);
        assertEquals("Tamil Newspapers", title(tamil));
        assertListsAndOpensPaper((RecyclerView) tamil.findViewById(R.id.paperlist), R.id.itemtext,
                R.array.tamilname, R.array.tamilurls, 0);
    }

    @Test
    public void worldListsItsPapersAndATapOpensThePaper() {
        Activity world = open(RegionalGroupActivity.class, group(RegionalGroupActivity.class, "4", "World"));
        assertEquals("World Newspapers", title(world));
        // The world group lists papers directly, with regionalValues rows, in the same list the
        // regional screen uses for languages.
        assertListsAndOpensPaper((RecyclerView) world.findViewById(R.id.regionalGroup), R.id.regionalValues,
                R.array.worldname, R.array.worldurls, 2);
    }

    @Test
    public void menusRateGoHomeAndExit() {
        Activity main = open(IndianNewspaperMainActivity.class, null);
        // "Rate" opens the store page of the app's package by its market URI.
        assertTrue(pickMenu(main, R.id.ratethis));
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.calreren.indiannewspapers"), rate.getData());

        Activity list = open(RegionalListActivity.class, group(RegionalListActivity.class, "1", "Hindi"));
        assertTrue(pickMenu(list, R.id.home));
        Intent home = nextStarted();
        assertEquals(IndianNewspaperMainActivity.class.getName(), home.getComponent().getClassName());
        // "Home" brings back the main activity with FLAG_ACTIVITY_CLEAR_TOP and no EXIT flag, and
        // finishes the list it left.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(home.getBooleanExtra("EXIT", false));
        assertTrue(list.isFinishing());

        Activity group = open(RegionalGroupActivity.class, group(RegionalGroupActivity.class, "2", "Regional"));
        assertTrue(pickMenu(group, R.id.exit));
        Intent exit = nextStarted();
        // "Exit" sends the same kind of intent, with EXIT set to true.
        assertTrue(exit.getBooleanExtra("EXIT", false));
        assertTrue(group.isFinishing());
        // A main activity started with the EXIT intent finishes itself straight away.
        assertTrue(open(IndianNewspaperMainActivity.class, exit).isFinishing());
    }

    @Test
    public void everyScreenClosesWithoutFailing() {
        // Each screen is set up and then destroyed, so its teardown runs with real extras.
        Robolectric.buildActivity(IndianNewspaperMainActivity.class).setup().destroy();
        Robolectric.buildActivity(NewspaperListActivity.class, group(NewspaperListActivity.class, "3", "Business")).setup().destroy();
        Robolectric.buildActivity(RegionalGroupActivity.class, group(RegionalGroupActivity.class, "2", "Regional")).setup().destroy();
        Robolectric.buildActivity(RegionalListActivity.class, group(RegionalListActivity.class, "5", "Marathi")).setup().destroy();
        Robolectric.buildActivity(WebDisplayActivity.class, new Intent().putExtra("url", "https://www.lokmat.com/")
                .putExtra("title", "Lokmat")).setup().destroy();
    }

    @Test
    public void everyGroupAndLanguageHasAnImageAndUrlForEachName() {
        // Each prefix names three arrays, prefix+"name", prefix+"imgs" and prefix+"urls", which
        // must have the same length.
        String[] prefixes = {"national", "business", "livestock", "entmnt", "sports", "magazine", "tech",
                "travel", "health", "lifestyle", "hindi", "telugu", "kannada", "tamil", "marathi", "malayalam",
                "gujarati", "bengali", "oriya", "assam", "kashmir", "urdu"};
        for (String prefix : prefixes) {
            // getIdentifier returns 0 for a missing array, and looking up id 0 throws, so a
            // missing array fails the test.
            int names = res.getStringArray(res.getIdentifier(prefix + "name", "array", context.getPackageName())).length;
            TypedArray images = res.obtainTypedArray(res.getIdentifier(prefix + "imgs", "array", context.getPackageName()));
            assertEquals(prefix, names, images.length());
            for (int i = 0; i < names; i++) {
                // The -1 default flags an image entry that is not a resource.
                assertTrue(prefix, images.getResourceId(i, -1) != -1);
            }
            assertEquals(prefix, names,
                    res.getStringArray(res.getIdentifier(prefix + "urls", "array", context.getPackageName())).length);
        }
        // For the world group, only names and urls are checked against each other.
        assertEquals(res.getStringArray(R.array.worldname).length, res.getStringArray(R.array.worldurls).length);
    }
}
