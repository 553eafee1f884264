/*
 * Lets a SeekBar drive screen brightness: the bar starts at the stored system value, and each
 * change writes both the system setting and this window's brightness.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

/**
 * A slider from 0 to 255 that sets the screen brightness, both the system setting and this
 * window's, so the change shows at once.
 */
public class brightness extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brightness);

		SeekBar seek = (SeekBar) findViewById(R.id.seek);
		// Falls back to 255 when the setting is absent, so the bar then starts full.
		seek.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255));
		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Maps the 0 to 255 range onto the window's 0 to 1 scale; for example 51 gives 51
				// / 255 = 0.2, the value AppTest checks.
				lp.screenBrightness = progress / 255f;
				getWindow().setAttributes(lp);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}
}
