package ring.image.piano;

import android.app.Activity;

/** Stand-in for an ad banner (AdWhirl): no ad service here, so it shows nothing. */
public class AdsView2 {

	public static void createAdWhirl(Activity activity) {
	}
}
