package ring.image.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarterActivityTest {

	@Test
	public void splashThenSoundboardWith33Buttons() {
		StarterActivity starter = Robolectric.setupActivity(StarterActivity.class);
		assertNull(shadowOf(starter).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent intent = shadowOf(starter).getNextStartedActivity();
		assertEquals(ImageSoundboard.class.getName(), intent.getComponent().getClassName());
		assertTrue(starter.isFinishing());

		ImageSoundboard board = Robolectric.buildActivity(ImageSoundboard.class, intent)
				.setup().get();
		for (int i = 1; i <= 33; i++) {
			int frame = board.getResources().getIdentifier("sb" + i + "_button", "id",
					board.getPackageName());
			ImageButton button = (ImageButton) board.findViewById(frame)
					.findViewById(R.id.sound_button);
			Sample sample = (Sample) button.getTag();
			assertEquals(String.valueOf(i), sample.getName());
			assertEquals(board.getResources().getIdentifier("sb" + i, "raw",
					board.getPackageName()), sample.getResId());
			assertEquals(board.getResources().getIdentifier("sb" + i, "drawable",
					board.getPackageName()),
					shadowOf(button.getDrawable()).getCreatedFromResId());
		}
		System.out.println("ImageSoundboard is up with its 33 buttons");
	}
}
