package com.pellalix.channelagent;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.pellalix.MainActivity;
import com.pellalix.channelagent.by1.SplashActivity;

/**
 * Starts the app as Android does: the Application, the splash until it stops, then the activity it
 * opens.
 */
final class AppLauncher {

	static ActivityController<MainActivity> launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
	}
}
