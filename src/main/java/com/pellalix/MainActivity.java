/*
 * Acts as the game's activity and as a static hub. onCreate records the instance for Get and
 * creates the channel agent. After that, each lifecycle, result, configuration, saved-state, key
 * and back callback goes to every listener in s_Listeners, in the order they registered. The list
 * and the instance are static, so they outlast any single activity object, and a listener added
 * twice gets every call twice. Key handling ORs the listener answers and always treats back as
 * consumed; back presses never reach Activity.onBackPressed.
 */
package com.pellalix;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pellalix.channelagent.Accessor;

/**
 * The game's activity. It creates the channel agent and hands every lifecycle, key and back call to
 * the registered listeners.
 */
public class MainActivity extends Activity {

	/**
	 * Set in onCreate and never cleared, so Get returns null before the first onCreate and the
	 * most recently created activity after it.
	 */
	private static MainActivity s_Instance = null;
	/**
	 * Nothing is ever removed, so a listener stays registered for the life of the process;
	 * ChannelAgentTest empties the list by reflection before each test.
	 */
	private static final List<IActivityListener> s_Listeners = new ArrayList<IActivityListener>();

	public static MainActivity Get() {
		return s_Instance;
	}

	public static void ListenActivityEvents(IActivityListener listener) {
		s_Listeners.add(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_Instance = this;
		// The agent registers itself here, so it receives onCreate below.
		Accessor.Singleton();
		// Adding to s_Listeners while one of these loops iterates would throw
		// ConcurrentModificationException, so registration has to happen before a dispatch starts,
		// as Accessor.Singleton() does above.
		for (IActivityListener l : s_Listeners) l.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (IActivityListener l : s_Listeners) l.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (IActivityListener l : s_Listeners) l.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (IActivityListener l : s_Listeners) l.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (IActivityListener l : s_Listeners) l.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (IActivityListener l : s_Listeners) l.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (IActivityListener l : s_Listeners) l.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		for (IActivityListener l : s_Listeners) l.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (IActivityListener l : s_Listeners) l.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		for (IActivityListener l : s_Listeners) l.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		for (IActivityListener l : s_Listeners) l.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		for (IActivityListener l : s_Listeners) l.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * The agent takes the back key; the activity's own default, which would finish it, stays out.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Uses |= rather than || so every listener still sees the key after an earlier one
		// consumed it; for example, answers false then true give handled true with both listeners
		// called.
		for (IActivityListener l : s_Listeners) handled |= l.onKeyDown(keyCode, event);
		return handled || keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// No super call, so Activity's default back handling never runs; leaving the activity is
		// up to the listeners.
		for (IActivityListener l : s_Listeners) l.onBackPressed();
	}
}
