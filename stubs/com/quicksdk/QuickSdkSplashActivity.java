/* Stand-in for the QuickSDK (a sign-in and billing SDK that no registry serves): a plain replacement that lets the app run. */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows the splash colour for a second, then hands on to onSplashStop.
 */
public abstract class QuickSdkSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
			}
		}, 1000);
	}

	public abstract void onSplashStop();

	public abstract int getBackgroundColor();
}
