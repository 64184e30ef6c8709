/* Stand-in for the QuickSDK (a sign-in and billing SDK that no registry serves): a plain replacement that lets the app run. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}
