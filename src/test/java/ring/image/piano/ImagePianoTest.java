/*
 * Robolectric tests that drive the soundboard app through its features: the splash hand-off, the
 * 33 sound buttons, playback and the stop menu item, setting a sound as the default ringtone,
 * notification or alarm or as a contact's ringtone, the menu entries, and the rating and feed
 * dialogs across several starts. JUnit creates a new instance for each test, so each test begins
 * with a freshly set-up ImageSoundboard from the field initializer. Helpers tap buttons, pick
 * dialog items, advance the main looper and read back the media store, the contacts or the next
 * started intent.
 */
package ring.image.piano;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore.Audio.Media;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImagePianoTest {

	/**
	 * This field is not final because the first test and restart() replace it, and the helpers
	 * always act on whichever board it currently holds.
	 */
	private ImageSoundboard board = Robolectric.setupActivity(ImageSoundboard.class);
	private final ContentResolver resolver = board.getContentResolver();

	/**
	 * Advances the main looper's clock so that delayed posted work, such as the splash hand-off or
	 * the end of playback, actually runs.
	 */
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Removes and returns the next intent the board started, or null if there is none, so each
	 * intent is seen only once.
	 */
	private Intent started() {
		return shadowOf(board).getNextStartedActivity();
	}

	@Test
	public void startShowsTheSoundboardWith33Buttons() {
		StarterActivity starter = Robolectric.setupActivity(StarterActivity.class);
		idle(2);
		assertTrue(starter.isFinishing());
		Intent intent = shadowOf(starter).getNextStartedActivity();
		assertEquals(ImageSoundboard.class.getName(), intent.getComponent().getClassName());
		// The board is rebuilt from the exact intent the splash sent.
		board = Robolectric.buildActivity(ImageSoundboard.class, intent).setup().get();
		Resources res = board.getResources();
		// Each frame sbN_button is found by resource name and holds a sound_button whose tag is a
		// Sample; for example, i = 5 expects the name "5", the sound raw/sb5 and the image
		// drawable/sb5.
		for (int i = 1; i <= 33; i++) {
			ImageButton button = board.findViewById(res.getIdentifier("sb" + i + "_button", "id",
					"ring.image.piano")).findViewById(R.id.sound_button);
			Sample sample = (Sample) button.getTag();
			assertEquals("" + i, sample.getName());
			// getResourceName returns "package:type/name", and only the part after the colon is
			// compared.
			assertEquals("raw/sb" + i, res.getResourceName(sample.getResId()).split(":")[1]);
			assertEquals("drawable/sb" + i, res.getResourceName(
					shadowOf(button.getDrawable()).getCreatedFromResId()).split(":")[1]);
		}
		System.out.println("ImageSoundboard is up with its 33 buttons");
	}

	@Test
	public void leavingTheSplashEarlyStartsNothingUntilItIsBack() {
		ActivityController<StarterActivity> home = Robolectric.buildActivity(StarterActivity.class).setup();
		// Stopping before the delay has passed must cancel the hand-off, and coming back must arm
		// it again.
		home.pause().stop();
		idle(2);
		assertNull(shadowOf(home.get()).getNextStartedActivity());
		home.restart().resume();
		idle(2);
		assertNotNull(shadowOf(home.get()).getNextStartedActivity());
	}

	private MediaPlayer tap(int frame) {
		// Every source reports a 1000 ms duration and no preparation delay, so playback starts at
		// once and completes after one second of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		board.findViewById(frame).findViewById(R.id.sound_button).performClick();
		// Reads the board's private player field, which holds the player the click just created.
		return ReflectionHelpers.getField(board, "player");
	}

	private boolean stopShown() {
		// A fresh menu goes through both callbacks, so the stop item's visibility reflects the
		// current playing state.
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
		assertEquals(R.raw.sb2, shadowOf(tap(R.id.sb2_button)).getSourceResId());
		// Starting a second sample must release the first player, which the shadow reports as END.
		assertEquals(State.END, shadowOf(first).getState());
	}

	@Test
	public void stopIsShownOnlyWhileASoundPlays() {
		assertFalse(stopShown());
		MediaPlayer player = tap(R.id.sb1_button);
		assertTrue(stopShown());
		shadowOf(board).clickMenuItem(R.id.stop);
		assertEquals(State.END, shadowOf(player).getState());
		assertFalse(stopShown());

		player = tap(R.id.sb3_button);
		// After the 1000 ms sample has finished, the player is released and the stop item is
		// hidden again.
		idle(2);
		assertEquals(State.END, shadowOf(player).getState());
		assertFalse(stopShown());
	}

	/**
	 * A long click on sb1 opens the choice list; as these tests use it, 0 is ringtone, 1 is a
	 * contact, 2 is notification and 3 is alarm.
	 */
	private void setAs(int choice) {
		board.findViewById(R.id.sb1_button).findViewById(R.id.sound_button).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
	}

	private String query(Uri uri, String column, String where) {
		try (Cursor cursor = resolver.query(uri, new String[] { column }, where, null, null)) {
			// The result of moveToFirst is not checked, so getString throws when no row matches.
			cursor.moveToFirst();
			return cursor.getString(0);
		}
	}

	/** The default of that type is a media item of that type holding the bytes. */
	private void assertDefault(int type, String flag, byte[] bytes) throws IOException {
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(board, type);
		// Flag columns are stored as integers, so a true flag reads back as the string "1".
		assertEquals("1", query(uri, flag, null));
		try (InputStream is = resolver.openInputStream(uri)) {
			assertArrayEquals(bytes, is.readAllBytes());
		}
	}

	@Test
	public void setsDefaultRingtoneNotificationAndAlarm() throws IOException {
		byte[] sample = board.getResources().openRawResource(R.raw.sb1).readAllBytes();
		setAs(0);
		assertDefault(RingtoneManager.TYPE_RINGTONE, Media.IS_RINGTONE, sample);
		assertEquals("1 is now your default ringtone", ShadowToast.getTextOfLatestToast());
		setAs(2);
		assertDefault(RingtoneManager.TYPE_NOTIFICATION, Media.IS_NOTIFICATION, sample);
		setAs(3);
		assertDefault(RingtoneManager.TYPE_ALARM, Media.IS_ALARM, sample);
	}

	@Test
	public void reusesTheFileAlreadyThere() throws IOException {
		// Places a one-byte file, holding 7, where sample 1 would be saved.
		File file = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/1.ogg");
		file.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(file)) {
			os.write(7);
		}
		setAs(0);
		// The media item holds the old byte rather than the sample, so the existing file was used
		// as it was.
		assertDefault(RingtoneManager.TYPE_RINGTONE, Media.IS_RINGTONE, new byte[] { 7 });
	}

	@Test
	public void aSoundThatCannotBeSavedSetsNothing() throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones");
		folder.getParentFile().mkdirs();
		// A plain file sits where the ringtones folder belongs, so no choice can save the sample
		// there.
		assertTrue(folder.createNewFile());
		for (int choice = 0; choice < 4; choice++) {
			setAs(choice);
		}
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(board, RingtoneManager.TYPE_RINGTONE));
		// Not even the contact choice goes on to open the chooser.
		assertNull(started());
	}

	@Test
	public void setsAContactsRingtone() {
		// Registers the in-memory contacts provider under the contacts authority, which the test
		// runner does not otherwise provide.
		Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
		ContentValues values = new ContentValues();
		values.put(Contacts.DISPLAY_NAME, "Bob");
		// The last segment of the returned URI is the new _id, which is turned into a where clause
		// for later lookups.
		String bob = "_id = " + resolver.insert(Contacts.CONTENT_URI, values).getLastPathSegment();
		values.put(Contacts.DISPLAY_NAME, "Alice");
		String alice = "_id = " + resolver.insert(Contacts.CONTENT_URI, values).getLastPathSegment();

		setAs(1);
		Intent intent = started();
		// The chooser receives a media item that is already flagged as a ringtone.
		assertEquals("1", query(intent.getData(), Media.IS_RINGTONE, null));
		ChooseContactActivity chooser = Robolectric.buildActivity(ChooseContactActivity.class,
				intent).setup().get();
		assertEquals(ChooseContactActivity.class.getName(), intent.getComponent().getClassName());
		ListView list = chooser.getListView();
		assertEquals(2, list.getCount());
		// Position 1 is Bob, because the chooser sorts names in ascending order: Alice, then Bob.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getItemIdAtPosition(1));
		assertEquals(intent.getDataString(), query(Contacts.CONTENT_URI, Contacts.CUSTOM_RINGTONE, bob));
		assertNull(query(Contacts.CONTENT_URI, Contacts.CUSTOM_RINGTONE, alice));
		assertEquals("Ringtone assigned to Bob", ShadowToast.getTextOfLatestToast());
		assertTrue(chooser.isFinishing());
	}

	/** Taps the positive button of the dialog shown last; returns the activity it starts. */
	private Intent confirm() {
		// Shown dialogs accumulate in the order they appear, so the last one is the dialog to
		// confirm.
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		((AlertDialog) dialogs.get(dialogs.size() - 1)).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		// Lets any work posted by the click run before the started intent is read.
		idle(0);
		return started();
	}

	@Test
	public void menuOpensTheMarketAndAboutAndQuits() {
		shadowOf(board).clickMenuItem(R.id.apps);
		// The apps entry starts its intent directly, whereas rating shows a dialog first and opens
		// the market only from the positive button.
		assertEquals("market://developer?pub=\"Sample Audio Works\"", started().getDataString());
		shadowOf(board).clickMenuItem(R.id.rating);
		assertEquals("market://search?q=pname:ring.image.piano", confirm().getDataString());

		shadowOf(board).clickMenuItem(R.id.about);
		About about = Robolectric.buildActivity(About.class, started()).setup().get();
		ViewGroup content = about.findViewById(android.R.id.content);
		// The first child of About's content view is the text view showing about_text.
		assertEquals(about.getText(R.string.about_text), ((TextView) content.getChildAt(0)).getText());

		shadowOf(board).clickMenuItem(R.id.quit);
		assertTrue(board.isFinishing());
	}

	/** Starts the app once more; returns the title of the last dialog it shows, or null. */
	private CharSequence restart() {
		// The count is taken before starting, so the title comes from the first dialog shown by
		// this start only.
		int shown = ShadowDialog.getShownDialogs().size();
		board = Robolectric.setupActivity(ImageSoundboard.class);
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		return dialogs.size() == shown ? null
				: shadowOf((AlertDialog) dialogs.get(shown)).getTitle();
	}

	@Test
	public void asksForRatingUntilRatedThenOffersTheFeed() {
		String rate = "If you like me, please rate me five star.";
		// The first start comes from the field initializer and shows no dialog.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertEquals(rate, restart());
		assertNull(restart());
		assertEquals(rate, restart());
		// Two rate dialogs so far, from starts 2 and 4; start 4 showed only one dialog, so no feed
		// offer appeared yet.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		confirm();
		// Once the app has been rated, starts 5 to 7 show nothing.
		for (int start = 5; start < 8; start++) {
			assertNull(restart());
		}
		// Start 8 offers the feed entry; with runFeed every eighth start, the index is (8/8 − 1)
		// mod size = 0, which is the first line.
		assertEquals("Image Drums", restart());
		// The first word of the feed line is the package name placed in the market link.
		assertEquals("market://details?id=ring.image.drums", confirm().getDataString());
	}
}
