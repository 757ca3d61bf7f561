package ring.image.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private ImageSoundboard board;

	@Before
	public void setUp() {
		board = Robolectric.setupActivity(ImageSoundboard.class);
	}

	private Intent started() {
		return shadowOf(board).getNextStartedActivity();
	}

	@Test
	public void moreAppsAndRateOpenTheMarket() {
		shadowOf(board).clickMenuItem(R.id.apps);
		Intent apps = started();
		assertEquals(Intent.ACTION_VIEW, apps.getAction());
		assertEquals("market://developer?pub=\"Sample Audio Works\"", apps.getDataString());

		shadowOf(board).clickMenuItem(R.id.rating);
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent rate = started();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://search?q=pname:ring.image.piano", rate.getDataString());
	}

	@Test
	public void aboutShowsItsText() {
		shadowOf(board).clickMenuItem(R.id.about);
		Intent intent = started();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		ViewGroup content = about.findViewById(android.R.id.content);
		assertEquals(about.getText(R.string.about_text),
				((TextView) content.getChildAt(0)).getText());
	}

	@Test
	public void quitFinishes() {
		shadowOf(board).clickMenuItem(R.id.quit);
		assertTrue(board.isFinishing());
	}
}
