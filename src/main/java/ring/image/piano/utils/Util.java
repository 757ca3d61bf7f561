package ring.image.piano.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The rating prompt and the feed of the maker's other apps. */
public class Util {

	/**
	 * These are set by runRating. runFeed, createDownloadDialog and setBoolKey rely on it having
	 * run first.
	 */
	private static SharedPreferences prefs;
	private static int launchCount;
	private static String[] feedApp;

	/** Counts the starts; shows the rate dialog on every n-th one until the app is rated. */
	public static boolean runRating(int n, Activity activity) {
		prefs = activity.getSharedPreferences("util", Activity.MODE_PRIVATE);
		// The count rises and is saved on every call, whether or not the app has been rated.
		launchCount = prefs.getInt("LAUNCH_COUNT", 0) + 1;
		prefs.edit().putInt("LAUNCH_COUNT", launchCount).commit();

		// n must not be 0, or the modulo throws ArithmeticException.
		if (!prefs.getBoolean("USER_RATING_DONE", false) && launchCount % n == 0) {
			activity.showDialog(10001);
			return true;
		}
		return false;
	}

	/** On every n-th start, offers the next app of the feed (a line: package, name). */
	public static void runFeed(int n, Activity activity, int feedRes) {
		// If runRating has not run, launchCount is 0, which every n divides.
		if (launchCount % n != 0) {
			return;
		}
		List<String> apps = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					activity.getResources().openRawResource(feedRes)));
			for (String line; (line = reader.readLine()) != null;) {
				apps.add(line);
			}
			reader.close();
		} catch (IOException e) {
			return;
		}
		// The k-th feed start shows line k-1, wrapping around. With n = 4 and 3 lines, start 16
		// gives (16/4 - 1) % 3 = 0. An empty feed makes the modulo throw.
		feedApp = apps.get((launchCount / n - 1) % apps.size()).split(" ", 2);
		activity.showDialog(10000);
	}

	public static Dialog createDownloadDialog(final Activity activity) {
		// feedApp[1] exists only if the feed line has a space.
		return new AlertDialog.Builder(activity).setTitle(feedApp[1]).setPositiveButton(
				"Download", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// A failure to start the market, such as having no app for market links,
						// is swallowed and the dialog just closes.
						try {
							activity.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + feedApp[0])));
						} catch (Exception e) {
						}
					}
				}).setNegativeButton("Close", null).create();
	}

	public static void setBoolKey(String key) {
		// This only ever writes true, and it needs prefs from an earlier runRating.
		prefs.edit().putBoolean(key, true).commit();
	}
}
