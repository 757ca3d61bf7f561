package ring.image.piano;

import android.app.Activity;

/**
 * Stand-in for the ad banner (AdWhirl) that the app puts on its screen: no ad
 * service is rebuilt here, so it shows nothing.
 */
public class AdsView2 {

	public static void createAdWhirl(Activity activity) {
	}
}
