/* Stand-in for the QuickSDK (a sign-in and billing SDK that no registry serves): a plain replacement that lets the app run. */
package com.quicksdk;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;

/**
 * Init and exit answer through the notifiers at once; lifecycle calls are only noted in calls.
 */
public class Sdk {

	private static final Sdk s_Instance = new Sdk();

	public static Sdk getInstance() {
		return s_Instance;
	}

	public final List<String> calls = new ArrayList<String>();

	public void init(Activity activity, String productCode, String productKey) {
		calls.add("init");
		QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public void onStart(Activity activity) {
		calls.add("onStart");
	}

	public void onRestart(Activity activity) {
		calls.add("onRestart");
	}

	public void onResume(Activity activity) {
		calls.add("onResume");
	}

	public void onPause(Activity activity) {
		calls.add("onPause");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	public void onNewIntent(Intent intent) {
		calls.add("onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult");
	}

	public void exit(Activity activity) {
		calls.add("exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}
