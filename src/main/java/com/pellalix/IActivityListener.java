/*
 * Each abstract method mirrors the Activity callback of the same name and gets its arguments
 * unchanged. MainActivity calls every registered listener in registration order; lifecycle, state
 * and result calls come after the activity's own super call. Only onKeyDown answers: true means
 * the listener consumed the key, and MainActivity ORs the answers of all listeners together.
 */
package com.pellalix;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Receives MainActivity's lifecycle, key and back calls once registered with
 * MainActivity.ListenActivityEvents.
 */
public abstract class IActivityListener {
	public abstract void onCreate(Bundle savedInstanceState);
	public abstract void onStart();
	public abstract void onRestart();
	public abstract void onResume();
	public abstract void onPause();
	public abstract void onStop();
	public abstract void onDestroy();
	public abstract void onSaveInstanceState(Bundle outState);
	public abstract void onRestoreInstanceState(Bundle savedInstanceState);
	public abstract void onNewIntent(Intent intent);
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onConfigurationChanged(Configuration newConfig);
	public abstract void onBackPressed();
	public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
