package ring.image.piano;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Registers a sound file in the phone's media store. */
public class Ringtone {

	public static Uri insertRingtone(ContentResolver resolver, String path,
			String title) {
		return insert(resolver, path, title, MediaStore.Audio.Media.IS_RINGTONE);
	}

	public static Uri insertNotification(ContentResolver resolver,
			String path, String title) {
		return insert(resolver, path, title,
				MediaStore.Audio.Media.IS_NOTIFICATION);
	}

	public static Uri insertAlarm(ContentResolver resolver, String path,
			String title) {
		return insert(resolver, path, title, MediaStore.Audio.Media.IS_ALARM);
	}

	/**
	 * Adds the file as a media item flagged as the given type and copies its
	 * bytes into it.
	 * 
	 * @return the new item's Uri, null if it could not be made
	 */
	private static Uri insert(ContentResolver resolver, String path,
			String title, String typeFlag) {
		File file = new File(path);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.TITLE, title);
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(typeFlag, true);

		Uri uri = resolver.insert(
				MediaStore.Audio.Media.getContentUriForPath(path), values);
		if (uri == null) {
			return null;
		}

		try {
			InputStream is = new FileInputStream(file);
			OutputStream os = resolver.openOutputStream(uri);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = is.read(buffer)) > 0) {
				os.write(buffer, 0, count);
			}
			is.close();
			os.close();
		} catch (IOException e) {
			Log.e(Ringtone.class.getCanonicalName(), "Could not copy " + path, e);
			return null;
		}
		return uri;
	}
}
