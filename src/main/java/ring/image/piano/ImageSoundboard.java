/*
 * Runs a sound board of 33 image buttons, each wired in initialize to a Sample that pairs a
 * numeric label with a raw audio resource. A tap plays that sample through the single shared
 * player field. A long press stores the sample in mSample and opens a list dialog offering four
 * ways to install it as a system sound. Installing copies the resource bytes to a file on external
 * storage, registers that file through the Ringtone helpers, and then either sets a system default
 * or passes the URI to ChooseContactActivity. The player field is shared by play, stop, the
 * completion listener, onPrepareOptionsMenu and onDestroy; each one that frees a player also
 * replaces or clears the field, so the null checks elsewhere stay accurate.
 */
package ring.image.piano;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ring.image.piano.utils.Util;

public class ImageSoundboard extends Activity {

	/**
	 * Holds the one player that can be sounding, or null when none is loaded; every method that
	 * touches it checks for null first.
	 */
	private MediaPlayer player;

	/**
	 * Dialog id for the "set as" list; setAsRingtone requests it and onCreateDialog builds it.
	 */
	private static final int POPUP_MENU = 1;
	/**
	 * Id passed to Util.runRating in onCreate.
	 */
	private static final int DLG_RATEME = 2;
	/**
	 * Sample picked by the most recent long press. Managed dialogs are built once and reused, so
	 * the list's click handler reads this field at click time rather than capturing a sample;
	 * setAsRingtone must assign it before showDialog.
	 */
	private Sample mSample;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initialize runs, because initialize finds every
		// button with findViewById.
		setContentView(R.layout.main);
		
		AdsView1.createAdWhirl(ImageSoundboard.this);
		AdsView2.createAdWhirl(ImageSoundboard.this);
		AdsView4.createAdWhirl(ImageSoundboard.this);
		
		initialize();
		
		// Util.runFeed is called only when Util.runRating returns false, so at most one of the two
		// acts in a given onCreate.
		if(! Util.runRating(DLG_RATEME, this) ) {
			Util.runFeed(4, this, R.raw.feed);
		}
	}

	public void prepare(Sample sample) {

	}

	/**
	 * Plays one sample at a time: any previous player is stopped and released, then a fresh player
	 * is created for the sample's raw resource and started at full volume on both channels.
	 */
	public void play(Sample sample) {
		Log.v(getClass().getName(), "Playing: " + sample.getName() + " ("
				+ sample.getResId() + ")");
		// Without this, the old player would keep sounding alongside the new one, and its native
		// resources would stay held.
		if (player != null) {
			player.stop();
			player.release();
		}
		 // MediaPlayer.create returns null when the resource cannot be prepared; the field is then
		 // left null, so the menu keeps Stop hidden and later calls see no player.
		 player = MediaPlayer.create(this, sample.getResId());
		 if (player != null) {
		 player.setVolume(1, 1);
		 // The completion listener releases the player and clears the field once the sample ends,
		 // so a finished sample needs no explicit stop.
		 player.setOnCompletionListener(listener);
		 player.start();
		 }
	}

	/**
	 * Stops and frees the current player. If stop throws IllegalStateException, the release and
	 * the null assignment are skipped, and the field keeps that player.
	 */
	public void stop() {
		if (player != null) {
			try {
				player.stop();
				player.release();
				player = null;
			} catch (IllegalStateException e) {
			}
		}
	}

	/**
	 * Only records the sample and opens the list dialog; the actual work happens in whichever of
	 * the four set/assign methods the user picks.
	 */
	public void setAsRingtone(Sample sample) {
		mSample = sample;
		showDialog(POPUP_MENU);
	}

	/**
	 * Copies the sample to a file, registers it as a ringtone and opens ChooseContactActivity with
	 * the resulting URI. Returns false only when the copy fails; it returns true whatever the
	 * registration yields.
	 */
	public boolean assignRingtone(Sample sample) {

		File ringtoneFile = insertMedia(sample);
		if (ringtoneFile == null) {
			return false;
		}

		// The file's absolute path and the sample name are what the Ringtone helper receives for
		// the media entry.
		Uri mediaUri = Ringtone.insertRingtone(getContentResolver(),
				ringtoneFile.getAbsolutePath(), sample.getName());

		ChooseContactActivity.startActivity(this, mediaUri);

		return true;

	}

	/**
	 * Copies and registers the sample like assignRingtone, then makes it the phone's default
	 * ringtone. Returns false only when the file could not be written; a null URI still returns
	 * true but changes no setting and shows no toast.
	 */
	public boolean setAsDefaultRingtone(Sample sample) {

		File ringtoneFile = insertMedia(sample);
		if (ringtoneFile == null) {
			return false;
		}

		Uri mediaUri = Ringtone.insertRingtone(getContentResolver(),
				ringtoneFile.getAbsolutePath(), sample.getName());

		// A null URI means registration gave nothing to point the setting at, so the default is
		// left untouched.
		if (mediaUri != null) {

			Log.i(getClass().getCanonicalName(), "Set " + mediaUri
					+ " as default ringtone");

			RingtoneManager.setActualDefaultRingtoneUri(this,
					RingtoneManager.TYPE_RINGTONE, mediaUri);

			// Message is the sample name plus a string resource, for example "7 " followed by the
			// success text for sample "7".
			String message = sample.getName() + " "
					+ getResources().getText(R.string.success_default_ringtone);
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

			// Logs the alias URI that RingtoneManager uses for the default ringtone type, not the
			// media URI that was just stored.
			Log.i(getClass().getCanonicalName(), RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString());
		}

		return true;

	}

	/**
	 * Same flow as setAsDefaultRingtone but for the notification sound, and without a toast or
	 * log.
	 */
	public boolean setAsNotification(Sample sample) {

		File ringtoneFile = insertMedia(sample);
		if (ringtoneFile == null) {
			return false;
		}

		Uri mediaUri = Ringtone.insertNotification(getContentResolver(),
				ringtoneFile.getAbsolutePath(), sample.getName());

		if (mediaUri != null) {
			RingtoneManager.setActualDefaultRingtoneUri(this,
					RingtoneManager.TYPE_NOTIFICATION, mediaUri);
		}

		return true;
	}

	/**
	 * Same flow again for the alarm sound; returns false only when the copy to storage fails.
	 */
	public boolean setAsAlarm(Sample sample) {

		File ringtoneFile = insertMedia(sample);
		if (ringtoneFile == null) {
			return false;
		}

		Uri mediaUri = Ringtone.insertAlarm(getContentResolver(),
				ringtoneFile.getAbsolutePath(), sample.getName());

		if (mediaUri != null) {
			RingtoneManager.setActualDefaultRingtoneUri(this,
					RingtoneManager.TYPE_ALARM, mediaUri);
		}

		return true;
	}

	/**
	 * Copies the sample's raw resource into the ringtone directory on the SD
	 * card.
	 * 
	 * @return null if the ringtone could not be saved or the file could not be
	 *         created
	 */
	private File insertMedia(Sample sample) {

		// Stays null until the read succeeds, so the early return below yields null as the Javadoc
		// promises.
		File ringtoneFile = null;

		int resourceId = sample.getResId();

		// res/raw is not accessible by ContentResolver as there is no real URI
		// available. So, the data is read into a buffer first and then
		// stored in a file.
		InputStream is = this.getBaseContext().getResources()
				.openRawResource(resourceId);

		byte[] mediaDataBuffer = null;

		try {
			// The buffer length comes from is.available() and one read call fills it, so the whole
			// resource sits in memory before anything is written.
			mediaDataBuffer = new byte[is.available()];
			is.read(mediaDataBuffer);
			is.close();
		} catch (IOException e) {
			Log.e(this.getClass().getCanonicalName(),
					"Could not read resource", e);
			// ringtoneFile is still null here, so a read failure returns null.
			return ringtoneFile;
		}

		// Target is a fixed subdirectory of the external storage root; sample "7" becomes
		// <storage>/media/audio/ringtones/7.ogg. The file always gets an .ogg name, whatever the
		// resource holds.
		final String ringtoneDirectory = Environment.getExternalStorageDirectory() + "/media/audio/ringtones/";
		String ringtoneFileName = sample.getName() + ".ogg";
		ringtoneFile = new File(ringtoneDirectory, ringtoneFileName);

		// File is stored in the directory given above. If the directory does
		// not
		// exist, create it.
		File parentDirectory = ringtoneFile.getParentFile();
		// The result of mkdirs is not checked; if the directory still does not exist, the
		// FileOutputStream below throws FileNotFoundException and the method returns null.
		if (!parentDirectory.exists()) {
			parentDirectory.mkdirs();
		}

		// An existing file with the same name is reused without being rewritten. Labels are fixed
		// per button, so repeated requests for one sample share a single file.
		if (!ringtoneFile.exists()) {
			try {
				OutputStream os = new BufferedOutputStream(
						new FileOutputStream(ringtoneFile));
				os.write(mediaDataBuffer);
				os.close();
			} catch (FileNotFoundException e) {
				Log.e(this.getClass().getCanonicalName(), "File "
						+ ringtoneFile + " does not exist", e);
				return null;
			} catch (IOException e) {
				Log.e(this.getClass().getCanonicalName(),
						"Could not save resource on SD card", e);
				return null;
			}
		}

		// Returned even when the file already existed; callers only test it for null.
		return ringtoneFile;
	}

	@Override
	protected void onDestroy() {
		// Releases without stopping and clears the field, so nothing can reach the freed player
		// after the activity ends.
		super.onDestroy();

		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Menu items come from R.layout.menu; their ids are the cases handled in
		// onOptionsItemSelected.
		getMenuInflater().inflate(R.layout.menu, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// Treats the item at index 1 as the Stop entry, so this depends on item order in the menu
		// resource.
		MenuItem itemStop = menu.getItem(1);
		
		// This runs each time the menu opens, so Stop is visible only while a player exists and
		// isPlaying is true; in every other case it is hidden.
		if(player == null) {
			itemStop.setVisible(false);
			Log.e("create menu", "player is null");
		}
		
		if(player != null) {
			if(!player.isPlaying())	{
				itemStop.setVisible(false);
				Log.e("create menu", "player is not playing");
			}
			else {
				itemStop.setVisible(true);
			}
		}
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Unknown ids return false so the framework can handle them; every handled id returns
		// true.
		switch (item.getItemId()) {
		case R.id.stop:
			stop();
			break;
			
		case R.id.apps:
			
			try {
		        // Opens the market page for a publisher name. The catch keeps a missing market
		        // app, which makes startActivity throw, from closing the activity.
		        Intent friendsApps = new Intent(Intent.ACTION_VIEW, Uri
		          .parse("market://developer?pub=\""+ "Sample Audio Works" + "\""));
		        startActivity(friendsApps);
		      } catch (Exception e) {
		        e.printStackTrace();
		      }
			
			break;

		case R.id.rating:
			// 10001 is the rating dialog built in onCreateDialog.
			showDialog(10001);
			break;

		case R.id.quit:
			this.finish();
			break;

		case R.id.about:
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
			break;

		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case POPUP_MENU:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.set_as)
					.setItems(R.array.SETRINGTONE_POPMENU_LIST,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// which is the position in R.array.SETRINGTONE_POPMENU_LIST,
									// so entries 0 to 3 must stay in the order default ringtone,
									// contact, notification, alarm. The methods' boolean results
									// are not used.
									switch (which) {
									case 0:
										setAsDefaultRingtone(mSample);
										break;
									case 1:
										assignRingtone(mSample);
										break;
									case 2:
										setAsNotification(mSample);
										break;
									case 3:
										setAsAlarm(mSample);
										break;
									default:
										break;
									}
								}
							}).create();
			break;
		case 10000:
			// Id 10000 yields the dialog built by Util.createDownloadDialog.
			dialog = Util.createDownloadDialog(this);
			break;
		case 10001:
			dialog = new AlertDialog.Builder(ImageSoundboard.this).setTitle(
					"If you like me, please rate me five star.").setPositiveButton(
					"Rate", new DialogInterface.OnClickListener() {
						// The rating flag is stored before the market is opened, so it is set even
						// when the launch fails and the exception is swallowed.
						public void onClick(DialogInterface dialog, int whichButton) {
							/* User clicked Rate Me button. */
							Util.setBoolKey("USER_RATING_DONE");
							try {
								Uri uri = Uri.parse("market://search?q=pname:"
										+ ImageSoundboard.class.getPackage().getName());
								startActivity(new Intent(Intent.ACTION_VIEW, uri));
							} catch (Exception e) {
							}
						}
					}).setNegativeButton("Later",
					new DialogInterface.OnClickListener() {
						// Later only dismisses; no flag is written, so the rating prompt is not
						// marked as done.
						public void onClick(DialogInterface arg0, int arg1) {
						}
					}).setCancelable(true).create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	/** Plays the sample attached to the clicked button. */
	public View.OnClickListener clickListener = new View.OnClickListener() {

		// Relies on the clicked view being an ImageButton whose tag is a Sample, which initialize
		// sets up for every button it registers.
		public void onClick(View v) {
			ImageButton button = (ImageButton) v;
			Sample sample = (Sample) button.getTag();
			play(sample);
		}

	};

	/** Offers to set the sample attached to the pressed button as a ringtone. */
	public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// Same cast and tag lookup as the click listener; the sample is handed on to
			// setAsRingtone.
			ImageButton button = (ImageButton) v;
			Sample sample = (Sample) button.getTag();
			setAsRingtone(sample);
			// Returning false leaves the long press unconsumed, so Android can also deliver a
			// normal click when the finger lifts, and the sample may play as well.
			return false;
		}
	};

	/**
	 * Wires 33 buttons with identical blocks: block N finds the frame sbN_button, sets drawable
	 * sbN, and tags a Sample labelled "N" with raw resource sbN. The label is also used as the
	 * toast text and the stored file name.
	 */
	private void initialize() {
		
		// Every frame contains a child with the same id, sound_button, so the lookup must be done
		// inside each frame; an activity-wide findViewById would return only the first one.
		FrameLayout imgBtnLayout1 = (FrameLayout) findViewById(R.id.sb1_button);
		ImageButton imgButton1 = (ImageButton) imgBtnLayout1
				.findViewById(R.id.sound_button);
		imgButton1.setImageResource(R.drawable.sb1);
		// The label "1" later becomes the file 1.ogg and the name given to the Ringtone helpers.
		Sample sample1 = new Sample("1", R.raw.sb1);
		imgButton1.setTag(sample1);
		// Both listeners are shared instances; the tag set just above is what tells them which
		// sample the button owns.
		imgButton1.setOnClickListener(clickListener);
		imgButton1.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout = (FrameLayout) findViewById(R.id.sb2_button);
		ImageButton imgButton = (ImageButton) imgBtnLayout
				.findViewById(R.id.sound_button);
		imgButton.setImageResource(R.drawable.sb2);
		Sample sample = new Sample("2", R.raw.sb2);
		imgButton.setTag(sample);
		imgButton.setOnClickListener(clickListener);
		imgButton.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout2 = (FrameLayout) findViewById(R.id.sb3_button);
		ImageButton imgButton2 = (ImageButton) imgBtnLayout2
				.findViewById(R.id.sound_button);
		imgButton2.setImageResource(R.drawable.sb3);
		Sample sample2 = new Sample("3", R.raw.sb3);
		imgButton2.setTag(sample2);
		imgButton2.setOnClickListener(clickListener);
		imgButton2.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout3 = (FrameLayout) findViewById(R.id.sb4_button);
		ImageButton imgButton3 = (ImageButton) imgBtnLayout3
				.findViewById(R.id.sound_button);
		imgButton3.setImageResource(R.drawable.sb4);
		Sample sample3 = new Sample("4", R.raw.sb4);
		imgButton3.setTag(sample3);
		imgButton3.setOnClickListener(clickListener);
		imgButton3.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout4 = (FrameLayout) findViewById(R.id.sb5_button);
		ImageButton imgButton4 = (ImageButton) imgBtnLayout4
				.findViewById(R.id.sound_button);
		imgButton4.setImageResource(R.drawable.sb5);
		Sample sample4 = new Sample("5", R.raw.sb5);
		imgButton4.setTag(sample4);
		imgButton4.setOnClickListener(clickListener);
		imgButton4.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout5 = (FrameLayout) findViewById(R.id.sb6_button);
		ImageButton imgButton5 = (ImageButton) imgBtnLayout5
				.findViewById(R.id.sound_button);
		imgButton5.setImageResource(R.drawable.sb6);
		Sample sample5 = new Sample("6", R.raw.sb6);
		imgButton5.setTag(sample5);
		imgButton5.setOnClickListener(clickListener);
		imgButton5.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout6 = (FrameLayout) findViewById(R.id.sb7_button);
		ImageButton imgButton6 = (ImageButton) imgBtnLayout6
				.findViewById(R.id.sound_button);
		imgButton6.setImageResource(R.drawable.sb7);
		Sample sample6 = new Sample("7", R.raw.sb7);
		imgButton6.setTag(sample6);
		imgButton6.setOnClickListener(clickListener);
		imgButton6.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout7 = (FrameLayout) findViewById(R.id.sb8_button);
		ImageButton imgButton7 = (ImageButton) imgBtnLayout7
				.findViewById(R.id.sound_button);
		imgButton7.setImageResource(R.drawable.sb8);
		Sample sample7 = new Sample("8", R.raw.sb8);
		imgButton7.setTag(sample7);
		imgButton7.setOnClickListener(clickListener);
		imgButton7.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout8 = (FrameLayout) findViewById(R.id.sb9_button);
		ImageButton imgButton8 = (ImageButton) imgBtnLayout8
				.findViewById(R.id.sound_button);
		imgButton8.setImageResource(R.drawable.sb9);
		Sample sample8 = new Sample("9", R.raw.sb9);
		imgButton8.setTag(sample8);
		imgButton8.setOnClickListener(clickListener);
		imgButton8.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout9 = (FrameLayout) findViewById(R.id.sb10_button);
		ImageButton imgButton9 = (ImageButton) imgBtnLayout9
				.findViewById(R.id.sound_button);
		imgButton9.setImageResource(R.drawable.sb10);
		Sample sample9 = new Sample("10", R.raw.sb10);
		imgButton9.setTag(sample9);
		imgButton9.setOnClickListener(clickListener);
		imgButton9.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout10 = (FrameLayout) findViewById(R.id.sb11_button);
		ImageButton imgButton10 = (ImageButton) imgBtnLayout10
				.findViewById(R.id.sound_button);
		imgButton10.setImageResource(R.drawable.sb11);
		Sample sample10 = new Sample("11", R.raw.sb11);
		imgButton10.setTag(sample10);
		imgButton10.setOnClickListener(clickListener);
		imgButton10.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout11 = (FrameLayout) findViewById(R.id.sb12_button);
		ImageButton imgButton11 = (ImageButton) imgBtnLayout11
				.findViewById(R.id.sound_button);
		imgButton11.setImageResource(R.drawable.sb12);
		Sample sample11 = new Sample("12", R.raw.sb12);
		imgButton11.setTag(sample11);
		imgButton11.setOnClickListener(clickListener);
		imgButton11.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout12 = (FrameLayout) findViewById(R.id.sb13_button);
		ImageButton imgButton12 = (ImageButton) imgBtnLayout12
				.findViewById(R.id.sound_button);
		imgButton12.setImageResource(R.drawable.sb13);
		Sample sample12 = new Sample("13", R.raw.sb13);
		imgButton12.setTag(sample12);
		imgButton12.setOnClickListener(clickListener);
		imgButton12.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout13 = (FrameLayout) findViewById(R.id.sb14_button);
		ImageButton imgButton13 = (ImageButton) imgBtnLayout13
				.findViewById(R.id.sound_button);
		imgButton13.setImageResource(R.drawable.sb14);
		Sample sample13 = new Sample("14", R.raw.sb14);
		imgButton13.setTag(sample13);
		imgButton13.setOnClickListener(clickListener);
		imgButton13.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout14 = (FrameLayout) findViewById(R.id.sb15_button);
		ImageButton imgButton14 = (ImageButton) imgBtnLayout14
				.findViewById(R.id.sound_button);
		imgButton14.setImageResource(R.drawable.sb15);
		Sample sample14 = new Sample("15", R.raw.sb15);
		imgButton14.setTag(sample14);
		imgButton14.setOnClickListener(clickListener);
		imgButton14.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout15 = (FrameLayout) findViewById(R.id.sb16_button);
		ImageButton imgButton15 = (ImageButton) imgBtnLayout15
				.findViewById(R.id.sound_button);
		imgButton15.setImageResource(R.drawable.sb16);
		Sample sample15 = new Sample("16", R.raw.sb16);
		imgButton15.setTag(sample15);
		imgButton15.setOnClickListener(clickListener);
		imgButton15.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout16 = (FrameLayout) findViewById(R.id.sb17_button);
		ImageButton imgButton16 = (ImageButton) imgBtnLayout16
				.findViewById(R.id.sound_button);
		imgButton16.setImageResource(R.drawable.sb17);
		Sample sample16 = new Sample("17", R.raw.sb17);
		imgButton16.setTag(sample16);
		imgButton16.setOnClickListener(clickListener);
		imgButton16.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout17 = (FrameLayout) findViewById(R.id.sb18_button);
		ImageButton imgButton17 = (ImageButton) imgBtnLayout17
				.findViewById(R.id.sound_button);
		imgButton17.setImageResource(R.drawable.sb18);
		Sample sample17 = new Sample("18", R.raw.sb18);
		imgButton17.setTag(sample17);
		imgButton17.setOnClickListener(clickListener);
		imgButton17.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout18 = (FrameLayout) findViewById(R.id.sb19_button);
		ImageButton imgButton18 = (ImageButton) imgBtnLayout18
				.findViewById(R.id.sound_button);
		imgButton18.setImageResource(R.drawable.sb19);
		Sample sample18 = new Sample("19", R.raw.sb19);
		imgButton18.setTag(sample18);
		imgButton18.setOnClickListener(clickListener);
		imgButton18.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout19 = (FrameLayout) findViewById(R.id.sb20_button);
		ImageButton imgButton19 = (ImageButton) imgBtnLayout19
				.findViewById(R.id.sound_button);
		imgButton19.setImageResource(R.drawable.sb20);
		Sample sample19 = new Sample("20", R.raw.sb20);
		imgButton19.setTag(sample19);
		imgButton19.setOnClickListener(clickListener);
		imgButton19.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout20 = (FrameLayout) findViewById(R.id.sb21_button);
		ImageButton imgButton20 = (ImageButton) imgBtnLayout20
				.findViewById(R.id.sound_button);
		imgButton20.setImageResource(R.drawable.sb21);
		Sample sample20 = new Sample("21", R.raw.sb21);
		imgButton20.setTag(sample20);
		imgButton20.setOnClickListener(clickListener);
		imgButton20.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout21 = (FrameLayout) findViewById(R.id.sb22_button);
		ImageButton imgButton21 = (ImageButton) imgBtnLayout21
				.findViewById(R.id.sound_button);
		imgButton21.setImageResource(R.drawable.sb22);
		Sample sample21 = new Sample("22", R.raw.sb22);
		imgButton21.setTag(sample21);
		imgButton21.setOnClickListener(clickListener);
		imgButton21.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout22 = (FrameLayout) findViewById(R.id.sb23_button);
		ImageButton imgButton22 = (ImageButton) imgBtnLayout22
				.findViewById(R.id.sound_button);
		imgButton22.setImageResource(R.drawable.sb23);
		Sample sample22 = new Sample("23", R.raw.sb23);
		imgButton22.setTag(sample22);
		imgButton22.setOnClickListener(clickListener);
		imgButton22.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout23 = (FrameLayout) findViewById(R.id.sb24_button);
		ImageButton imgButton23 = (ImageButton) imgBtnLayout23
				.findViewById(R.id.sound_button);
		imgButton23.setImageResource(R.drawable.sb24);
		Sample sample23 = new Sample("24", R.raw.sb24);
		imgButton23.setTag(sample23);
		imgButton23.setOnClickListener(clickListener);
		imgButton23.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout24 = (FrameLayout) findViewById(R.id.sb25_button);
		ImageButton imgButton24 = (ImageButton) imgBtnLayout24
				.findViewById(R.id.sound_button);
		imgButton24.setImageResource(R.drawable.sb25);
		Sample sample24 = new Sample("25", R.raw.sb25);
		imgButton24.setTag(sample24);
		imgButton24.setOnClickListener(clickListener);
		imgButton24.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout25 = (FrameLayout) findViewById(R.id.sb26_button);
		ImageButton imgButton25 = (ImageButton) imgBtnLayout25
				.findViewById(R.id.sound_button);
		imgButton25.setImageResource(R.drawable.sb26);
		Sample sample25 = new Sample("26", R.raw.sb26);
		imgButton25.setTag(sample25);
		imgButton25.setOnClickListener(clickListener);
		imgButton25.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout26 = (FrameLayout) findViewById(R.id.sb27_button);
		ImageButton imgButton26 = (ImageButton) imgBtnLayout26
				.findViewById(R.id.sound_button);
		imgButton26.setImageResource(R.drawable.sb27);
		Sample sample26 = new Sample("27", R.raw.sb27);
		imgButton26.setTag(sample26);
		imgButton26.setOnClickListener(clickListener);
		imgButton26.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout27 = (FrameLayout) findViewById(R.id.sb28_button);
		ImageButton imgButton27 = (ImageButton) imgBtnLayout27
				.findViewById(R.id.sound_button);
		imgButton27.setImageResource(R.drawable.sb28);
		Sample sample27 = new Sample("28", R.raw.sb28);
		imgButton27.setTag(sample27);
		imgButton27.setOnClickListener(clickListener);
		imgButton27.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout28 = (FrameLayout) findViewById(R.id.sb29_button);
		ImageButton imgButton28 = (ImageButton) imgBtnLayout28
				.findViewById(R.id.sound_button);
		imgButton28.setImageResource(R.drawable.sb29);
		Sample sample28 = new Sample("29", R.raw.sb29);
		imgButton28.setTag(sample28);
		imgButton28.setOnClickListener(clickListener);
		imgButton28.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout29 = (FrameLayout) findViewById(R.id.sb30_button);
		ImageButton imgButton29 = (ImageButton) imgBtnLayout29
				.findViewById(R.id.sound_button);
		imgButton29.setImageResource(R.drawable.sb30);
		Sample sample29 = new Sample("30", R.raw.sb30);
		imgButton29.setTag(sample29);
		imgButton29.setOnClickListener(clickListener);
		imgButton29.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout30 = (FrameLayout) findViewById(R.id.sb31_button);
		ImageButton imgButton30 = (ImageButton) imgBtnLayout30
				.findViewById(R.id.sound_button);
		imgButton30.setImageResource(R.drawable.sb31);
		Sample sample30 = new Sample("31", R.raw.sb31);
		imgButton30.setTag(sample30);
		imgButton30.setOnClickListener(clickListener);
		imgButton30.setOnLongClickListener(longClickListener);

		FrameLayout imgBtnLayout31 = (FrameLayout) findViewById(R.id.sb32_button);
		ImageButton imgButton31 = (ImageButton) imgBtnLayout31
				.findViewById(R.id.sound_button);
		imgButton31.setImageResource(R.drawable.sb32);
		Sample sample31 = new Sample("32", R.raw.sb32);
		imgButton31.setTag(sample31);
		imgButton31.setOnClickListener(clickListener);
		imgButton31.setOnLongClickListener(longClickListener);

		// Last block; adding a button needs a frame in the layout, a drawable, a raw resource, and
		// one more block like this one.
		FrameLayout imgBtnLayout32 = (FrameLayout) findViewById(R.id.sb33_button);
		ImageButton imgButton32 = (ImageButton) imgBtnLayout32
				.findViewById(R.id.sound_button);
		imgButton32.setImageResource(R.drawable.sb33);
		Sample sample32 = new Sample("33", R.raw.sb33);
		imgButton32.setTag(sample32);
		imgButton32.setOnClickListener(clickListener);
		imgButton32.setOnLongClickListener(longClickListener);

	}

	/**
	 * Shared by every player created in play. When playback ends, it frees that player and clears
	 * the field, so Stop disappears from the menu and the next play has nothing left to stop.
	 */
	MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Releasing here frees the finished player's resources as soon as the sample ends,
			// without waiting for the next play or onDestroy.
			mp.release();
			player = null;
		}
	};
	
}
