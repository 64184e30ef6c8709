/*
 * Tests the channel agent end to end through the real MainActivity under Robolectric. The
 * com.quicksdk singletons record calls and answer through the notifiers the agent registers.
 * newProcess resets the static agent, the listener list and SDK state before each test. start then
 * launches the app, optionally choosing the agent class through agent_class meta-data. Each test
 * checks what the Events listener and the SDK singletons received. An agent class that cannot be
 * loaded yields the "dev" agent.
 */
package com.pellalix.channelagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.pellalix.MainActivity;
import com.pellalix.channelagent.by1.GameApplication;
import com.pellalix.channelagent.by1.MainAgent;
import com.pellalix.channelagent.by1.SplashActivity;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;

@RunWith(RobolectricTestRunner.class)
public class ChannelAgentTest {

	/** Records what the game is told. */
	static class Events implements IEventListener {
		/**
		 * One entry per non-login callback in arrival order, such as "init 0" or "logout 0", so
		 * tests compare it with an exact list.
		 */
		final List<String> seen = new ArrayList<String>();
		/**
		 * Counted down by onLogin so a test can wait for a login answer that arrives on another
		 * thread.
		 */
		final CountDownLatch loggedIn = new CountDownLatch(1);
		LoginData login;
		/**
		 * Lets a test prove onLogin ran off the test thread.
		 */
		Thread loginThread;
		/**
		 * The last UserInfo the agent offered; fillUserInfo fills it and returns it.
		 */
		UserInfo userInfo;

		public void onLogin(LoginData data) {
			login = data;
			loginThread = Thread.currentThread();
			loggedIn.countDown();
		}
		public void onRefreshUserInfo(UserInfo data) {
			userInfo = data;
		}
		public void onLogout(String result) {
			seen.add("logout " + result);
		}
		public void onCharge(ChargeData chargeData) {
			seen.add("charge");
		}
		public void onPay(PayData payData) {
			seen.add("pay");
		}
		public void onInit(String result) {
			seen.add("init " + result);
		}
		public void onRequestExit() {
			seen.add("exit");
		}
	}

	/**
	 * JUnit creates a new test object per test method, so each test records into fresh Events.
	 */
	private final Events events = new Events();
	/**
	 * Set by the ExitNotifier that start installs, which Sdk.exit calls.
	 */
	private boolean exited;

	/** The agent and its listeners live as long as the process; each test starts a new app. */
	@Before
	public void newProcess() throws Exception {
		// Nulling the agent singleton makes Accessor.Singleton() in MainActivity.onCreate build a
		// new agent that sees the agent_class this test sets.
		Field singleton = Accessor.class.getDeclaredField("s_Singleton");
		singleton.setAccessible(true);
		singleton.set(null, null);
		// Without this, listeners from earlier tests would still receive every callback.
		Field listeners = MainActivity.class.getDeclaredField("s_Listeners");
		listeners.setAccessible(true);
		((List<?>) listeners.get(null)).clear();
		// Sdk.calls belongs to a static singleton; shippedAppRunsMainAgentAndInitsSdk compares the
		// whole list, so earlier tests' calls must go.
		Sdk.getInstance().calls.clear();
		// The account User.login signs in; tests change it, or set null to take the cancel path.
		User.getInstance().account = "player1";
		// With this off, back goes through the agent's own dialog unless a test turns it on.
		QuickSDK.getInstance().showExitDialog = false;
	}

	private ActivityController<MainActivity> start(String agentClass) {
		// null leaves the packaged meta-data as it is, which gives the shipped agent.
		if (agentClass != null) {
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.getInternalMutablePackageInfo("com.pellalix.channelagent").applicationInfo.metaData
					.putString("agent_class", agentClass);
		}
		ActivityController<MainActivity> app = AppLauncher.launch();
		// Set only after launch, so callbacks fired during startup, such as the SDK init seen in
		// Sdk.calls, never reach events.
		Accessor.Singleton().SetEventListener(events);
		// Installed after launch, so it replaces any exit notifier set during startup; a confirmed
		// exit then only sets exited.
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			public void onSuccess() {
				exited = true;
			}
			public void onFailed(String message, String trace) {
			}
		});
		return app;
	}

	private UserInfo fillUserInfo() {
		// GetUserInfo offers the UserInfo through onRefreshUserInfo before returning, which the
		// next lines rely on.
		Accessor.Singleton().GetUserInfo();
		// Fields left unset keep their defaults: diamond and vip 0, party name and create time
		// null.
		events.userInfo.SetZoneId(7);
		events.userInfo.SetZoneName("Seven");
		events.userInfo.SetRoleName("Lin");
		events.userInfo.SetRoleId(42);
		events.userInfo.SetRoleLevel(9);
		Accessor.Singleton().OnUserInfoGet(events.userInfo);
		return events.userInfo;
	}

	private void pressBack(MainActivity activity) {
		// dispatchKeyEvent delivers the press to MainActivity.onKeyDown as a real key would.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void splashOnWhiteOpensMainActivityAndFinishes() {
		// Builds the splash alone, without AppLauncher, to check the Application class, the white
		// view and the hand-off.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// The splash posts onSplashStop with a 1000 ms delay, so idling one second runs it.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void shippedAppRunsMainAgentAndInitsSdk() {
		start(null);
		Accessor agent = Accessor.Singleton();
		assertTrue(agent instanceof MainAgent);
		assertEquals("by1", agent.AgentId());
		assertEquals("by1", agent.AccountVariant());
		assertFalse(agent.SDKHasUpdateVoid());
		assertNotNull(agent.GetSdkInfo());
		assertTrue(QuickSDK.getInstance().landScape);
		// The SDK is initialised during launch, before it sees onCreate, onStart and onResume.
		assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume"), Sdk.getInstance().calls);
		agent.Init();
		// Only the explicit Init reaches events, because the listener was set after launch.
		assertEquals(Arrays.asList("init 0"), events.seen);
	}

	@Test
	public void unloadableAgentClassFallsBackToDefaultChannel() {
		// An unloadable class must not break launch; both the agent id and the account variant
		// fall back to dev.
		start("com.pellalix.channelagent.NoSuchAgent");
		assertEquals("dev", Accessor.Singleton().AgentId());
		assertEquals("dev", Accessor.Singleton().AccountVariant());
	}

	@Test
	public void lifecycleReachesAgentAndSdk() {
		ActivityController<MainActivity> app = start(null);
		Sdk.getInstance().calls.clear();
		// Sdk.calls was cleared just above, so the expected list holds only the calls these steps
		// cause, in order.
		app.pause().stop().restart().resume().newIntent(new Intent()).pause().stop().destroy();
		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
				"onPause", "onStop", "onDestroy"), Sdk.getInstance().calls);
	}

	@Test
	public void loginDeliversSignedInAccountOnAnotherThread() throws Exception {
		start(null);
		// User.login signs in this account, so it must come back as the account id.
		User.getInstance().account = "hero";
		Accessor.Singleton().Login();
		assertTrue(events.loggedIn.await(5, TimeUnit.SECONDS));
		assertNotSame(Thread.currentThread(), events.loginThread);
		assertEquals("hero", events.login.GetAccountId());
		assertFalse(events.login.GetToken().isEmpty());
		// The timestamp must be milliseconds within a minute of now; a value in seconds would be
		// about a thousand times smaller and fail.
		long time = Long.parseLong(events.login.GetTimeStamp());
		assertTrue(Math.abs(System.currentTimeMillis() - time) < 60000);
		// Extend.getChannelType returns 0, so the list must be exactly ["0"].
		assertEquals(Arrays.asList(String.valueOf(Extend.getInstance().getChannelType())),
				events.login.GetDynamicParams());
		assertNull(events.login.GetError());
	}

	@Test
	public void cancelledLoginReportsError() throws Exception {
		start(null);
		// A null account makes User.login call onCancel; the agent must still answer through
		// onLogin, with an error and no account.
		User.getInstance().account = null;
		Accessor.Singleton().Login();
		assertTrue(events.loggedIn.await(5, TimeUnit.SECONDS));
		assertNotNull(events.login.GetError());
		assertNull(events.login.GetAccountId());
	}

	@Test
	public void defaultChannelLoginReportsNoImplementation() throws Exception {
		start("");
		Accessor.Singleton().Login();
		assertTrue(events.loggedIn.await(5, TimeUnit.SECONDS));
		// On this channel login reports an error together with a fixed custom map.
		assertEquals("No channel implementation", events.login.GetError());
		Map<String, String> custom = new HashMap<String, String>();
		custom.put("Token2", " DefaultChannel Token2");
		custom.put("AccountType", " DefaultChannel AccountType");
		custom.put("FcmFlag", " DefaultChannel FcmFlag");
		// CurrencyType is "0" while the other three values start with a space, and assertEquals on
		// maps needs every value to match exactly.
		custom.put("CurrencyType", "0");
		assertEquals(custom, events.login.GetCustomMap());
	}

	@Test
	public void logoutAndAccountSwitchReportLogout() {
		start(null);
		Accessor.Singleton().Logout();
		// switchAccount fires the switch-account notifier, not the logout one, yet the game must
		// also see it as a logout.
		User.getInstance().switchAccount("other");
		assertEquals(Arrays.asList("logout 0", "logout 0"), events.seen);
	}

	@Test
	public void roleReportsCarryCreateFlagOnlyForKnownIds() {
		start(null);
		Accessor.Singleton().GetUserInfo();
		UserInfo first = events.userInfo;
		UserInfo filled = fillUserInfo();
		// Every GetUserInfo call must offer a new UserInfo object.
		assertNotSame(first, filled);
		User sdk = User.getInstance();
		Accessor.Singleton().OnBehaviourTrigger("CreateRole");
		assertEquals("Lin", sdk.roleInfo.gameRoleName);
		assertEquals("42", sdk.roleInfo.gameRoleID);
		// CreateRole reports the filled role with the create flag true, and the role id 42 arrives
		// as the string "42".
		assertTrue(sdk.roleCreated);
		Accessor.Singleton().OnBehaviourTrigger("LevelUp");
		assertFalse(sdk.roleCreated);
		// Clearing roleInfo shows whether the unknown behaviour Chat sends any role report; it
		// must send none.
		sdk.roleInfo = null;
		Accessor.Singleton().OnBehaviourTrigger("Chat");
		assertNull(sdk.roleInfo);
	}

	@Test
	public void payHandsOrderAndRoleToSdk() {
		start(null);
		fillUserInfo();
		Accessor.Singleton().Pay(new PayRequest("cp-9", "gem6", "60 gems", "diamonds", 60, 6));
		OrderInfo order = Payment.getInstance().order;
		// cpOrderID and extrasParams both take the order id, count takes the currency amount 60
		// and amount takes the price 6.
		assertEquals("cp-9", order.cpOrderID);
		assertEquals("cp-9", order.extrasParams);
		assertEquals(60, order.count);
		assertEquals(6, order.amount);
		// Price 6 maps to goods id "1".
		assertEquals("1", order.goodsID);
		assertEquals("Lin", Payment.getInstance().roleInfo.gameRoleName);
		// The role filled by fillUserInfo goes along with the order, with zone name "Seven"
		// becoming serverName.
		assertEquals("Seven", Payment.getInstance().roleInfo.serverName);
	}

	@Test
	public void goodsIdFollowsPrice() {
		start(null);
		fillUserInfo();
		int[] prices = { 648, 5000, 12 };
		// Expected goods ids by price: 648 gives "10", 5000 gives "15" and 12 gives "0".
		String[] goods = { "10", "15", "0" };
		for (int i = 0; i < prices.length; i++) {
			Accessor.Singleton().Pay(new PayRequest("cp", "p", "n", "d", 1, prices[i]));
			assertEquals(goods[i], Payment.getInstance().order.goodsID);
		}
	}

	@Test
	public void chargeAndPayCallbacksReachListener() {
		start(null);
		Accessor.Singleton().ChargeCallBack(new ChargeData());
		Accessor.Singleton().PayCallBack(new PayData());
		// Both callbacks must reach the listener, in the order they were called.
		assertEquals(Arrays.asList("charge", "pay"), events.seen);
	}

	@Test
	public void backShowsExitDialogWhoseConfirmExitsThroughSdk() {
		MainActivity activity = start(null).get();
		pressBack(activity);
		// With showExitDialog off, back makes the agent show its own dialog and leaves the
		// activity running.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work the click posted to the main looper before the asserts.
		ShadowLooper.idleMainLooper();
		assertTrue(exited);
		// Confirming must both reach the SDK's exit notifier and finish the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogCancelOnlyDismisses() {
		MainActivity activity = start(null).get();
		pressBack(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only dismisses the dialog: no SDK exit, and the activity keeps
		// running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(exited);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void sdkOwnExitDialogGoesStraightToSdkExit() {
		MainActivity activity = start(null).get();
		// Set after start, so only the back press sees it; the agent then calls the SDK exit
		// directly without building a dialog.
		QuickSDK.getInstance().showExitDialog = true;
		pressBack(activity);
		assertTrue(exited);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void defaultChannelBackRequestsExit() {
		MainActivity activity = start("com.pellalix.channelagent.NoSuchAgent").get();
		pressBack(activity);
		// With the dev agent, back becomes onRequestExit for the game, and the activity is not
		// finished.
		assertEquals(Arrays.asList("exit"), events.seen);
		assertFalse(activity.isFinishing());
	}
}
