/*
 * Shows a splash layout, then after two seconds opens ImageSoundboard and finishes itself; the
 * delayed message is posted again on restart and cancelled on stop.
 */
package ring.image.piano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class StarterActivity extends Activity {

	private static int MSG_PROGRESS = 1;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_PROGRESS) {
				Intent i = new Intent(StarterActivity.this,ImageSoundboard.class);
				startActivity(i);
				// Finishing removes the splash from the back stack, so Back from the soundboard
				// does not return here.
				finish();
			}

		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);		
		mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 2000);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 2000);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHandler.removeMessages(MSG_PROGRESS);
	}

}
