/* Stand-in for the QuickSDK (a sign-in and billing SDK that no registry serves): a plain replacement that lets the app run. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Keeps the order it was handed and takes no money: every payment answers unpaid.
 */
public class Payment {

	private static final Payment s_Instance = new Payment();

	public static Payment getInstance() {
		return s_Instance;
	}

	public OrderInfo order;
	public GameRoleInfo roleInfo;

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		order = orderInfo;
		roleInfo = gameRoleInfo;
		QuickSDK.getInstance().payNotifier.onFailed(orderInfo.cpOrderID, "unpaid", "the stand-in takes no payment");
	}
}
