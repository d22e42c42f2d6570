/*
 * Drives the rating prompt through real launches of the main activity. It writes the rater's
 * preference values directly to place the first launch now or three days back. The dialog
 * Robolectric last showed is then the signal for whether a launch prompted. The tests expect a
 * prompt from the fourth launch once three days have passed.
 */
package com.calreren.indiannewspapers;

import static com.calreren.indiannewspapers.NewspaperScreensTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    /**
     * Three days in milliseconds. Setting the first launch this far back meets the day threshold
     * these tests expect.
     */
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;
    /**
     * Uses the same file name as AppRater. Robolectric gives each test a fresh application, so
     * these values start empty unless the test writes them.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);

    /**
     * setup runs the activity through creation and resume, which counts a launch. getLatestDialog
     * keeps returning an earlier dialog when no new one appears, and returns null only if none has
     * been shown in the test.
     */
    private static Dialog launch() {
        Robolectric.buildActivity(IndianNewspaperMainActivity.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Runs the work the click posted on the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksFromTheFourthLaunchUntilNoThanks() {
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - THREE_DAYS).apply();
        for (int i = 0; i < 3; i++) {
            // Launches one to three are below the launch threshold, so no dialog appears even
            // though three days have passed.
            assertNull(launch());
        }
        Dialog prompt = launch();
        press(prompt, DialogInterface.BUTTON_NEUTRAL);
        Dialog again = launch();
        // "Remind me later" leaves the state as it was, so the fifth launch shows a new dialog.
        assertTrue(again != prompt && again.isShowing());

        press(again, DialogInterface.BUTTON_NEGATIVE);
        // The latest dialog is still the old one, which means this launch showed no prompt after
        // "No, thanks".
        assertSame(again, launch());
    }

    @Test
    public void waitsThreeDaysThenRateNowOpensTheStorePageAndAsksNoMore() {
        // The stored count of 3 makes the next launch the fourth. A first launch of now fails only
        // the day threshold.
        prefs.edit().putLong("launch_count", 3).putLong("date_firstlaunch", System.currentTimeMillis()).apply();
        assertNull(launch());
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - THREE_DAYS).apply();
        Dialog prompt = launch();
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.calreren.indiannewspapers"), rate.getData());
        // No new dialog appears, because "Rate Now" also stops later prompts.
        assertSame(prompt, launch());
    }
}
