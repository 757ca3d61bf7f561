package ring.image.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private ImageSoundboard board;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		board = Robolectric.setupActivity(ImageSoundboard.class);
	}

	private MediaPlayer tap(int frame) {
		board.findViewById(frame).findViewById(R.id.sound_button).performClick();
		return ReflectionHelpers.getField(board, "player");
	}

	private boolean stopShown() {
		Menu menu = new RoboMenu(board);
		board.onCreateOptionsMenu(menu);
		board.onPrepareOptionsMenu(menu);
		return menu.findItem(R.id.stop).isVisible();
	}

	@Test
	public void tapPlaysItsSampleAndReleasesThePrevious() {
		MediaPlayer first = tap(R.id.sb1_button);
		assertEquals(R.raw.sb1, shadowOf(first).getSourceResId());
		assertEquals(State.STARTED, shadowOf(first).getState());

		MediaPlayer second = tap(R.id.sb2_button);
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals(R.raw.sb2, shadowOf(second).getSourceResId());
		assertEquals(State.STARTED, shadowOf(second).getState());
	}

	@Test
	public void endOfSoundReleasesPlayerAndHidesStop() {
		MediaPlayer player = tap(R.id.sb3_button);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(State.END, shadowOf(player).getState());
		assertNull(ReflectionHelpers.getField(board, "player"));
		assertFalse(stopShown());
	}

	@Test
	public void stopIsShownOnlyWhilePlayingAndStops() {
		assertFalse(stopShown());
		MediaPlayer player = tap(R.id.sb1_button);
		assertTrue(stopShown());

		shadowOf(board).clickMenuItem(R.id.stop);
		assertEquals(State.END, shadowOf(player).getState());
		assertFalse(stopShown());
	}
}
