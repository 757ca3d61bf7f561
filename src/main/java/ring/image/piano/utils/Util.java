package ring.image.piano.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The rating prompt and the feed of the maker's other apps. */
public class Util {

	private static final String LAUNCH_COUNT = "LAUNCH_COUNT";
	private static final String USER_RATING_DONE = "USER_RATING_DONE";

	private static SharedPreferences prefs;
	private static int launchCount;
	private static String feedPackage;
	private static String feedName;

	/**
	 * Counts the app's starts; on every n-th start, unless the user has rated
	 * the app, shows the rate dialog (10001).
	 * 
	 * @return true if the dialog was shown
	 */
	public static boolean runRating(int n, Activity activity) {
		prefs = activity.getSharedPreferences("util", Context.MODE_PRIVATE);
		launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).commit();

		if (!prefs.getBoolean(USER_RATING_DONE, false) && launchCount % n == 0) {
			activity.showDialog(10001);
			return true;
		}
		return false;
	}

	/**
	 * On every n-th start, offers the next app of the feed (one app a line: its
	 * package, then its name) through the download dialog (10000).
	 */
	public static void runFeed(int n, Activity activity, int feedRes) {
		if (launchCount % n != 0) {
			return;
		}
		List<String> apps = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					activity.getResources().openRawResource(feedRes)));
			String line;
			while ((line = reader.readLine()) != null) {
				apps.add(line);
			}
			reader.close();
		} catch (IOException e) {
			Log.e(Util.class.getCanonicalName(), "Could not read feed", e);
			return;
		}
		String[] app = apps.get((launchCount / n - 1) % apps.size()).split(" ", 2);
		feedPackage = app[0];
		feedName = app[1];
		activity.showDialog(10000);
	}

	/** The dialog that offers the feed's app for download. */
	public static Dialog createDownloadDialog(final Activity activity) {
		return new AlertDialog.Builder(activity).setTitle(feedName)
				.setPositiveButton("Download", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							activity.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + feedPackage)));
						} catch (Exception e) {
						}
					}
				}).setNegativeButton("Close", null).setCancelable(true).create();
	}

	public static void setBoolKey(String key) {
		prefs.edit().putBoolean(key, true).commit();
	}
}
