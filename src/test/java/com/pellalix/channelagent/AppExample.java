/*
 * Drives one whole session through the real activity and prints what reaches the SDK singletons at
 * each step: init, the role round trip, two role reports, login, two purchases, logout, then back
 * and the exit dialog's confirm. The listener fills the UserInfo it is offered and keeps it in
 * userInfo, so GetUserInfo must run before OnUserInfoGet. Login waits on a latch because onLogin
 * arrives on another thread. The method never returns normally.
 */
package com.pellalix.channelagent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pellalix.MainActivity;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * The README's start (mvn -q test-compile exec:exec): launches the app under Robolectric, then
 * plays the game's part. The app ends the process itself on exit.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

	/**
	 * Set only inside onRefreshUserInfo; it stays null until agent.GetUserInfo has triggered that
	 * callback.
	 */
	private UserInfo userInfo;

	@Test
	public void run() throws Exception {
		// launch builds the splash, lets its one-second delay pass and only then builds
		// MainActivity from the intent the splash started.
		MainActivity activity = AppLauncher.launch().get();
		Accessor agent = Accessor.Singleton();
		System.out.println("MainActivity runs with agent " + agent.AgentId());
		final CountDownLatch loggedIn = new CountDownLatch(1);
		agent.SetEventListener(new IEventListener() {
			public void onLogin(LoginData data) {
				System.out.println("onLogin: account " + data.GetAccountId() + ", token " + data.GetToken()
						+ ", time " + data.GetTimeStamp() + ", channel type " + data.GetDynamicParams());
				loggedIn.countDown();
			}
			public void onRefreshUserInfo(UserInfo data) {
				System.out.println("onRefreshUserInfo: the game fills the role");
				data.SetZoneId(3);
				data.SetZoneName("Zone 3");
				data.SetRoleName("Lin");
				data.SetRoleId(30017);
				data.SetDiamond(120);
				data.SetVip(2);
				data.SetRoleLevel(15);
				data.SetPartyName("Azure");
				// Seconds since the epoch, as a string.
				data.SetRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
				userInfo = data;
			}
			public void onLogout(String result) {
				System.out.println("onLogout: " + result);
			}
			public void onCharge(ChargeData chargeData) {
				System.out.println("onCharge");
			}
			public void onPay(PayData payData) {
				System.out.println("onPay");
			}
			public void onInit(String result) {
				System.out.println("onInit: " + result);
			}
			public void onRequestExit() {
				System.out.println("onRequestExit");
			}
		});
		agent.Init();
		// GetUserInfo calls onRefreshUserInfo before it returns, which sets userInfo for the next
		// line to hand back.
		agent.GetUserInfo();
		agent.OnUserInfoGet(userInfo);
		// Each behaviour sends one role report to User; ChannelAgentTest expects the create flag
		// true for CreateRole and false for LevelUp.
		for (String behaviour : new String[] { "CreateRole", "LevelUp" }) {
			agent.OnBehaviourTrigger(behaviour);
			GameRoleInfo role = User.getInstance().roleInfo;
			System.out.println(behaviour + ": the SDK got role " + role.gameRoleName + " (id " + role.gameRoleID
					+ ", level " + role.gameUserLevel + ", " + role.serverName + "), create flag "
					+ User.getInstance().roleCreated);
		}
		agent.Login();
		// await returns false after ten seconds without onLogin, turning a lost callback into a
		// failure instead of a hang.
		if (!loggedIn.await(10, TimeUnit.SECONDS)) throw new AssertionError("no login");
		String[][] requests = { { "cp-1001", "6" }, { "cp-1002", "648" } };
		for (String[] r : requests) {
			int price = Integer.parseInt(r[1]);
			// For price 6 this asks for product gem6 named "60 gems", 60 currency units for 6
			// money units; price 648 gives gem648, "6480 gems", 6480 and 648.
			agent.Pay(new PayRequest(r[0], "gem" + price, price * 10 + " gems", "diamonds", price * 10, price));
			// Payment keeps only the last order it was given, so it is read right after each Pay.
			OrderInfo o = Payment.getInstance().order;
			System.out.println("Pay: the SDK got order " + o.cpOrderID + ", goods " + o.goodsName + " x" + o.count
					+ ", amount " + o.amount + ", goods id " + o.goodsID + ", extras " + o.extrasParams);
		}
		agent.Logout();
		System.out.println("back key, then 确定 on the exit dialog");
		// The back press reaches MainActivity.onKeyDown and from there the agent, which shows its
		// exit dialog because showExitDialog is false by default.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the positive click posted to the main looper, which is where the exit
		// happens.
		ShadowLooper.idleMainLooper();
		// Reaching this line means the confirm click returned without ending the process.
		throw new AssertionError("the app did not exit");
	}
}
