/*
 * Lets the user pick a contact and stores the ringtone URI carried in the starting intent's data
 * as that contact's custom ringtone. startActivity puts the URI into the intent's data, onCreate
 * lists every contact sorted by display name, and a tap writes the URI onto the tapped row's
 * contact, shows a toast with the name and closes the screen.
 */
package ring.image.piano;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

/** Lists the contacts; the one tapped gets the ringtone in the intent's data. */
public class ChooseContactActivity extends ListActivity {

	/**
	 * The URI should be the media item to assign, because the tap handler reads it back from
	 * getIntent().
	 */
	public static void startActivity(Activity activity, Uri ringtoneUri) {
		activity.startActivity(new Intent(activity, ChooseContactActivity.class).setData(ringtoneUri));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.choose_contact_title);
		// The _ID column is required by SimpleCursorAdapter, and it is also what the adapter hands
		// back as the row id on a tap.
		Cursor cursor = getContentResolver().query(Contacts.CONTENT_URI, new String[] {
				Contacts._ID, Contacts.DISPLAY_NAME }, null, null, Contacts.DISPLAY_NAME + " ASC");
		setListAdapter(new SimpleCursorAdapter(this, R.layout.contact_row, cursor,
				new String[] { Contacts.DISPLAY_NAME }, new int[] { R.id.row_display_name }));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		ContentValues values = new ContentValues();
		// If the intent has no data, getDataString gives null, and null is what gets stored.
		values.put(Contacts.CUSTOM_RINGTONE, getIntent().getDataString());
		// The id comes from the cursor's _ID column, so appending it to CONTENT_URI addresses
		// exactly the tapped contact.
		getContentResolver().update(ContentUris.withAppendedId(Contacts.CONTENT_URI, id), values,
				null, null);
		// The tapped view is the row's TextView, so its text is the contact's display name.
		Toast.makeText(this, getText(R.string.success_contact_ringtone) + " "
				+ ((TextView) view).getText(), Toast.LENGTH_SHORT).show();
		finish();
	}
}
