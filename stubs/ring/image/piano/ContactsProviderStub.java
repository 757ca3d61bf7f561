package ring.image.piano;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** Stand-in for the phone's contacts provider, which Robolectric lacks: an in-memory table. */
public class ContactsProviderStub extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT,"
				+ " custom_ringtone TEXT, starred INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
		return db.query("contacts", columns, where, args, null, null, order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert("contacts", null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] args) {
		return db.update("contacts", values, "_id = " + uri.getLastPathSegment(), null);
	}

	@Override
	public int delete(Uri uri, String where, String[] args) {
		// Deletes nothing and always returns 0, whereas the real contacts provider removes the
		// matching rows.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
