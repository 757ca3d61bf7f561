package ring.image.piano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

	private ImageSoundboard board;

	@Before
	public void setUp() {
		board = Robolectric.setupActivity(ImageSoundboard.class);
	}

	/** Long press on the first button, then the dialog's choice. */
	static void setAs(ImageSoundboard board, int choice) {
		board.findViewById(R.id.sb1_button).findViewById(R.id.sound_button)
				.performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
	}

	static byte[] read(InputStream is) throws IOException {
		byte[] bytes = is.readAllBytes();
		is.close();
		return bytes;
	}

	/** Checks that the default of that type is a media item of that type holding the bytes. */
	private void assertDefault(int type, String flag, byte[] bytes) throws IOException {
		ContentResolver resolver = board.getContentResolver();
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(board, type);
		Cursor cursor = resolver.query(uri, new String[] { flag }, null, null, null);
		cursor.moveToFirst();
		assertEquals(1, cursor.getInt(0));
		cursor.close();
		assertArrayEquals(bytes, read(resolver.openInputStream(uri)));
	}

	@Test
	public void setsDefaultRingtoneAndSaysSo() throws IOException {
		setAs(board, 0);
		assertDefault(RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE,
				read(board.getResources().openRawResource(R.raw.sb1)));
		assertEquals("1 is now your default ringtone", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setsNotificationAndAlarm() throws IOException {
		byte[] sample = read(board.getResources().openRawResource(R.raw.sb1));
		setAs(board, 2);
		assertDefault(RingtoneManager.TYPE_NOTIFICATION,
				MediaStore.Audio.Media.IS_NOTIFICATION, sample);
		setAs(board, 3);
		assertDefault(RingtoneManager.TYPE_ALARM, MediaStore.Audio.Media.IS_ALARM, sample);
	}

	@Test
	public void reusesTheFileAlreadyThere() throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(),
				"media/audio/ringtones/1.ogg");
		file.getParentFile().mkdirs();
		FileOutputStream os = new FileOutputStream(file);
		os.write(new byte[] { 1, 2, 3 });
		os.close();

		setAs(board, 0);
		assertDefault(RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE,
				new byte[] { 1, 2, 3 });
	}
}
