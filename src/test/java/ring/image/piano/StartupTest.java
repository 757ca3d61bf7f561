package ring.image.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	private static final String RATE_TITLE = "If you like me, please rate me five star.";

	private ImageSoundboard board;

	/** Starts the app once more; returns the title of the dialog it shows, or null. */
	private CharSequence start() {
		int shown = ShadowDialog.getShownDialogs().size();
		board = Robolectric.setupActivity(ImageSoundboard.class);
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		return dialogs.size() == shown ? null
				: shadowOf((AlertDialog) dialogs.get(dialogs.size() - 1)).getTitle();
	}

	/** Taps the positive button of the dialog shown last. */
	private void confirm() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		((AlertDialog) dialogs.get(dialogs.size() - 1))
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unratedAppAsksOnEverySecondStartAndOffersNoFeed() {
		assertNull(start());
		assertEquals(RATE_TITLE, start());
		assertNull(start());
		assertEquals(RATE_TITLE, start());
	}

	@Test
	public void ratedAppStopsAskingAndOffersTheFeedOnFourthStart() {
		start();
		assertEquals(RATE_TITLE, start());
		confirm();
		shadowOf(board).getNextStartedActivity(); // the rating's market page

		assertNull(start());
		assertEquals("Image Guitar", start());
		confirm();
		Intent market = shadowOf(board).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=ring.image.guitar", market.getDataString());
	}
}
