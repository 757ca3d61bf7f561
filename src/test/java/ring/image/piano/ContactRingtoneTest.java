package ring.image.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactRingtoneTest {

	@Test
	public void choiceOneOpensContactsWithTheNewRingtone() {
		ImageSoundboard board = Robolectric.setupActivity(ImageSoundboard.class);
		RingtoneTest.setAs(board, 1);

		Intent intent = shadowOf(board).getNextStartedActivity();
		assertEquals(ChooseContactActivity.class.getName(),
				intent.getComponent().getClassName());
		Cursor cursor = board.getContentResolver().query(intent.getData(),
				new String[] { MediaStore.Audio.Media.IS_RINGTONE }, null, null, null);
		cursor.moveToFirst();
		assertEquals(1, cursor.getInt(0));
		cursor.close();
	}

	@Test
	public void tapOnAContactSetsItsRingtone() {
		Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri bob = addContact(resolver, "Bob");
		Uri alice = addContact(resolver, "Alice");
		Uri ringtone = Uri.parse("content://media/external/audio/media/7");

		ChooseContactActivity chooser = Robolectric.buildActivity(ChooseContactActivity.class,
				new Intent().setData(ringtone)).setup().get();
		ListView list = chooser.getListView();
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		list.performItemClick(adapter.getView(1, null, list), 1, adapter.getItemId(1));

		assertEquals(ringtone.toString(), customRingtone(resolver, bob));
		assertNull(customRingtone(resolver, alice));
		assertEquals("Ringtone assigned to Bob", ShadowToast.getTextOfLatestToast());
		assertTrue(chooser.isFinishing());
	}

	private static Uri addContact(ContentResolver resolver, String name) {
		ContentValues values = new ContentValues();
		values.put(Contacts.DISPLAY_NAME, name);
		return resolver.insert(Contacts.CONTENT_URI, values);
	}

	private static String customRingtone(ContentResolver resolver, Uri contact) {
		Cursor cursor = resolver.query(Contacts.CONTENT_URI,
				new String[] { Contacts.CUSTOM_RINGTONE }, Contacts._ID + " = ?",
				new String[] { contact.getLastPathSegment() }, null);
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		return value;
	}
}
