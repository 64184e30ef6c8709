/* Stand-in for the QuickSDK (a sign-in and billing SDK that no registry serves): a plain replacement that lets the app run. */
package com.quicksdk;

import java.util.UUID;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Signs in the account that the SDK's login screen would take (account, or null for a cancel),
 * and keeps the last role report.
 */
public class User {

	private static final User s_Instance = new User();

	public static User getInstance() {
		return s_Instance;
	}

	public String account = "player1";
	public GameRoleInfo roleInfo;
	public boolean roleCreated;

	public void login(Activity activity) {
		if (account == null) {
			QuickSDK.getInstance().loginNotifier.onCancel();
		} else {
			QuickSDK.getInstance().loginNotifier.onSuccess(signIn(account));
		}
	}

	/** Plays the SDK's own account switch. */
	public void switchAccount(String uid) {
		account = uid;
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(signIn(uid));
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
		roleInfo = info;
		roleCreated = isCreate;
	}

	private UserInfo signIn(String uid) {
		return new UserInfo(uid, UUID.randomUUID().toString(), UUID.randomUUID().toString());
	}
}
