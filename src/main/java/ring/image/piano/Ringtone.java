/*
 * Adds an audio entry to the media store, flagged as a ringtone, notification or alarm, then
 * copies the file's bytes into it. The three public methods differ only in the flag column they
 * pass to insert. Callers get back the new item's URI, or null if the insert returns nothing or
 * the copy throws.
 */
package ring.image.piano;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Registers a sound file in the phone's media store. */
public class Ringtone {

	public static Uri insertRingtone(ContentResolver resolver, String path, String title) {
		return insert(resolver, path, title, Media.IS_RINGTONE);
	}

	public static Uri insertNotification(ContentResolver resolver, String path, String title) {
		return insert(resolver, path, title, Media.IS_NOTIFICATION);
	}

	public static Uri insertAlarm(ContentResolver resolver, String path, String title) {
		return insert(resolver, path, title, Media.IS_ALARM);
	}

	/** @return the new item, holding the file's bytes; null if it could not be made */
	private static Uri insert(ContentResolver resolver, String path, String title, String type) {
		File file = new File(path);
		ContentValues values = new ContentValues();
		values.put(Media.TITLE, title);
		values.put(Media.DISPLAY_NAME, file.getName());
		// The MIME type is fixed and does not depend on the file's actual contents.
		values.put(Media.MIME_TYPE, "audio/ogg");
		values.put(type, true);
		// getContentUriForPath chooses the internal or external audio table based on where the
		// path lies.
		Uri uri = resolver.insert(Media.getContentUriForPath(path), values);
		if (uri == null) {
			return null;
		}
		// try-with-resources closes both streams before returning, whether the copy succeeds or
		// fails.
		try (InputStream is = new FileInputStream(file);
				OutputStream os = resolver.openOutputStream(uri)) {
			is.transferTo(os);
		} catch (IOException e) {
			return null;
		}
		return uri;
	}
}
