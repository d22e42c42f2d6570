/*
 * Counts launches in a private preferences file and records the time of the first launch. Once
 * both the launch threshold and the day threshold are met, it shows a three-button rating dialog.
 * "Rate Now" and "No, thanks" set a flag that ends all later counting and prompts. "Remind me
 * later" changes nothing, so the next launch that meets the thresholds asks again.
 */
package com.calreren.indiannewspapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.widget.Toast;

/**
 * Asks the user to rate the app once it has been used for some days and some launches.
 */
public class AppRater {
    /**
     * AppRaterTest writes the file name and these keys by their literal values, so renaming any of
     * them breaks those tests.
     */
    private static final String PREFS_NAME = "apprater";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String DATE_FIRST_LAUNCH = "date_firstlaunch";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";

    public static void app_launched(Context context, int daysUntilPrompt, int launchesUntilPrompt) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }

        // Counts the launch in progress: with nothing stored, the first launch gives 1.
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        long firstLaunch = prefs.getLong(DATE_FIRST_LAUNCH, 0);
        // Zero means no first launch is recorded yet, so the current time is stored once and kept
        // from then on.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
        }
        // Saved before the check, so the launch that shows the dialog is counted too.
        prefs.edit().putLong(LAUNCH_COUNT, launchCount).putLong(DATE_FIRST_LAUNCH, firstLaunch).apply();

        // For example, with 3 days and 4 launches, the fourth launch prompts only if it comes at
        // least three days after the first. The product is a long because DAY_IN_MILLIS is a long.
        // Each launch past both thresholds prompts again until the flag is set.
        if (launchCount >= launchesUntilPrompt
                && System.currentTimeMillis() >= firstLaunch + daysUntilPrompt * DateUtils.DAY_IN_MILLIS) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle("Rate " + context.getString(R.string.app_name))
                .setMessage("If you enjoy using " + context.getString(R.string.app_name)
                        + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the store is opened, so it holds even when no
                        // store can handle the intent.
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    IndianNewspaperMainActivity.getMarketURI(context)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No app store is installed", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNeutralButton("Remind me later", null)
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                    }
                })
                .show();
    }
}
