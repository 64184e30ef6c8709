/*
 * Connects the Accessor contract to QuickSDK for the "by1" channel. On activity creation it sets
 * landscape mode, registers the SDK result notifiers and initializes the SDK; it then forwards
 * lifecycle events to the SDK. Login, logout and pay are started on the UI thread. Results come
 * back through the notifiers: login outcomes become LoginData, and logout or an account switch
 * becomes LogoutCallBack("0"). Role data for behaviour reports and payments comes from the
 * UserInfo last stored by OnUserInfoGet, so OnUserInfoGet must run before OnBehaviourTrigger or
 * Pay.
 */
package com.pellalix.channelagent.by1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pellalix.MainActivity;
import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.LoginData;
import com.pellalix.channelagent.PayRequest;
import com.pellalix.channelagent.UserInfo;
import com.pellalix.utility.Debugger;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class MainAgent extends Accessor {

	/**
	 * Set only by OnUserInfoGet. OnBehaviourTrigger and Pay read it directly and need it to be
	 * non-null.
	 */
	UserInfo userInfo;
	String PRO_CODE = "YOUR_PRODUCT_CODE";
	String PRO_ID = "YOUR_PRODUCT_ID";
	/**
	 * The login success notifier fills this and ChannelSign with the SDK token and channel token;
	 * Login only logs whether they are set.
	 */
	String Sign = null;
	String ChannelSign = null;

	@Override
	public void Init() {
		// Reports "0" at once through the singleton without waiting for the SDK's InitNotifier,
		// which only logs.
		Accessor.Singleton().InitCallBack("0");
	}

	@Override
	public String AgentId() {
		return "by1";
	}

	@Override
	public void Login() {
		Debugger.LogE("Login-Token set:" + (Sign != null) + "\nLoign-ChannelSign set:"
				+ (ChannelSign != null));
		Debugger.LogE("login-----------Extend.getInstance().getChannelType();------"+Extend.getInstance().getChannelType());
		// Running this on the UI thread starts the SDK login UI there, whatever thread calls
		// Login. The result arrives later through the LoginNotifier set in initQkNotifiers.
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().login(MainActivity.Get());
				
			}
		});
	}

	@Override
	public void Logout() {
		Debugger.LogE("Logout接口");
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().logout(MainActivity.Get());
			}
		});
	}

	@Override
	public void Charge(String orderId, String param2, int chargeAmount) {

	}

	@Override
	public void OnUserInfoGet(UserInfo data) {
		userInfo = data;
	}

	@Override
	public boolean SDKHasUpdateVoid() {
		return false;
	}

	@Override
	public void OnBehaviourTrigger(String eventId) {
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		// String.valueOf turns the numeric getters into decimal strings; for example, zone id 12
		// becomes "12".
		gameRoleInfo.setServerID(String.valueOf(userInfo.GetZoneId())); // 帐号所在区服ID
		gameRoleInfo.setServerName(userInfo.GetZoneName()); // 帐号所在区服Name
		gameRoleInfo.setGameRoleName(userInfo.GetRoleName()); // 帐号游戏内角色名
		gameRoleInfo.setGameRoleID(String.valueOf(userInfo.GetRoleId())); // 帐号游戏内角色id
		gameRoleInfo.setGameBalance(String.valueOf(userInfo.GetDiamond())); // 帐号所拥有货币
		gameRoleInfo.setVipLevel(String.valueOf(userInfo.GetVip())); // 帐号VIP等级
		gameRoleInfo.setGameUserLevel(String.valueOf(userInfo.GeteRoleLevel())); // 帐号角色等级
		gameRoleInfo.setPartyName(userInfo.GetPartyName()); // 用户所属帮派
		gameRoleInfo.setRoleCreateTime(userInfo.GetRoleCreateTime()); // 游戏角色创建时间

		// "CreateRole" submits with the flag true, "LevelUp" and "RoleLogin" share the false
		// branch, and any other id builds the role info but sends nothing.
		switch (eventId) {
		case "CreateRole": // 提交角色创建
			User.getInstance().setGameRoleInfo(MainActivity.Get(),
					gameRoleInfo, true);
			break;
		case "LevelUp": // 角色升级
		case "RoleLogin": // 选择角色/游戏登录
			User.getInstance().setGameRoleInfo(MainActivity.Get(),
					gameRoleInfo, false);
			break;
		default:
			break;
		}
	}

	@Override
	public void Pay(PayRequest payRequest) {
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(String.valueOf(userInfo.GetZoneId())); // 区服id
		gameRoleInfo.setServerName(userInfo.GetZoneName()); // 区服Name
		gameRoleInfo.setGameRoleName(userInfo.GetRoleName()); // 角色名
		gameRoleInfo.setGameRoleID(String.valueOf(userInfo.GetRoleId())); // 角色id
		gameRoleInfo.setGameUserLevel(String.valueOf(userInfo.GeteRoleLevel()));
		gameRoleInfo.setVipLevel(String.valueOf(userInfo.GetVip())); // VIP等级
		gameRoleInfo.setGameBalance(String.valueOf(userInfo.GetDiamond())); // 用户游戏币余额
		gameRoleInfo.setPartyName(userInfo.GetPartyName()); // 用户所属帮派

		// The CP order id fills both the order id and the extras params, so it comes back in both
		// cpOrderID and extrasParams. The goods id comes from the money amount through payInt; for
		// example, 30 gives "2".
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(payRequest.GetOrderId());// 订单号
		orderInfo.setGoodsName("元宝");
		orderInfo.setCount(payRequest.GetCurrencyAmount());
		orderInfo.setAmount(payRequest.GetMoneyAmount()); // 价格
		orderInfo.setGoodsID(payInt(payRequest.GetMoneyAmount())); // 购买商品的ID
		orderInfo.setExtrasParams(payRequest.GetOrderId());

		Debugger.LogE("pay----------------------"
						+ "\n payRequest.GetOrderId()----------"
						+ payRequest.GetOrderId()
						+ "\n payRequest.GetProductDescription()----------"
						+ payRequest.GetProductDescription()
						+ "\n payRequest.GetProductDescription()----------"
						+ payRequest.GetProductDescription()
						+ "\n payRequest.GetCurrencyAmount()----------"
						+ payRequest.GetCurrencyAmount()
						+ "\n payRequest.GetMoneyAmount()----------"
						+ payRequest.GetMoneyAmount()
						+ "\n payRequest.GetProductId()----------"
						+ payRequest.GetProductId()
						+ "\n payRequest.GetProductName()----------"
						+ payRequest.GetProductName());
		// Only the pay call is posted to the UI thread; the order and role objects are built on
		// the caller's thread and captured. The PayNotifier below only logs, so this class
		// forwards no pay result to the listener.
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Payment.getInstance().pay(MainActivity.Get(), orderInfo,
						gameRoleInfo); // 当场景中调用支付
			}
		});
	}

	// 按金额映射商品ID，未知金额为0
	private String payInt(int n) {
		int i = 0;
		// Traced: 6 gives "1", 648 gives "10", each of 1000, 2000, 3000, 5000 and 10000 gives
		// "15", and 7 gives "0".
		switch (n) {
		case 6:
			i = 1;
			break;
		case 30:
			i = 2;
			break;
		case 50:
			i = 3;
			break;
		case 60:
			i = 4;
			break;
		case 98:
			i = 5;
			break;
		case 108:
			i = 6;
			break;
		case 198:
			i = 7;
			break;
		case 328:
			i = 8;
			break;
		case 488:
			i = 9;
			break;
		case 648:
			i = 10;
			break;
		case 1000:
		case 2000:
		case 3000:
		case 5000:
		case 10000:
			i = 15;
			break;
		default:
			break;
		}

		return String.valueOf(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QuickSDK.getInstance().setIsLandScape(true); // 设置游戏是否是横版显示，SDK会根据该标识位来适配UI
		// Notifiers are registered before init so the SDK has handlers for its first results.
		initQkNotifiers();
		// runOnUiThread runs the action at once when already on the UI thread, so init then comes
		// before Sdk.onCreate. When called from another thread, init is queued and may run after
		// it.
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Sdk.getInstance().init(MainActivity.Get(), PRO_CODE, PRO_ID); // 初始化接口
			}
		});
		Sdk.getInstance().onCreate(MainActivity.Get());
	}

	private void initQkNotifiers() {
		// 初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// 初始化成功
				Debugger.LogE("初始化成功");

			}

			@Override
			public void onFailed(String message, String trace) {
				Debugger.LogE("init------------failed--------------------"
						+ message + trace);
			}
		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(com.quicksdk.entity.UserInfo loginInfo) {
				Debugger.LogE("login------------succ--------------------"
						+ loginInfo);

				// Success maps the uid to the account id and the SDK token to the token, uses the
				// current milliseconds as the timestamp, and adds the channel type as a dynamic
				// parameter; for example, channel type 5 becomes "5".
				LoginData loginData = new LoginData();
				loginData.SetAccountId(loginInfo.getUID());
				loginData.SetToken(loginInfo.getToken());
				loginData.SetTimeStamp(String
						.valueOf(System.currentTimeMillis()));

				loginData.AddDynamicParams(Extend.getInstance().getChannelType()
						+ "");
				Sign = loginInfo.getToken();
				ChannelSign = loginInfo.getChannelToken();
				Debugger.LogE("------ChannelType----:"
						+ Extend.getInstance().getChannelType());
				Debugger.LogE("login------------succ--------------------\n loginInfo.getUID()---------------"
						+ loginInfo.getUID());
				Accessor.Singleton().LoginCallBack(loginData);
			}

			@Override
			public void onCancel() {
				// 取消
				Debugger.LogE("login------------cancel--------------------");
				// Cancel and failure both produce a LoginData holding only an error, so the
				// listener tells them apart by the error text.
				LoginData loginData = new LoginData();
				loginData.SetError("login cancelled");
				Accessor.Singleton().LoginCallBack(loginData);
			}

			@Override
			public void onFailed(String message, String trace) {
				Debugger.LogE("login------------failed--------------------"
						+ message + trace);
				LoginData loginData = new LoginData();
				loginData.SetError("login failed: " + message);
				Accessor.Singleton().LoginCallBack(loginData);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				// 登出回调
				Accessor.Singleton().LogoutCallBack("0");

				Debugger.LogE("logout------------succ--------------------");
			}

			@Override
			public void onFailed(String message, String trace) {
				Debugger.LogE("logout------------failed--------------------"
						+ message + trace);
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(com.quicksdk.entity.UserInfo userInfo) {
				// A switch is reported to the game just like a logout, with "0"; the new account's
				// UserInfo is only logged.
				Accessor.Singleton().LogoutCallBack("0");
				Debugger.LogE("switchAccount------------succ--------------------"
						+ userInfo);
			}

			@Override
			public void onCancel() {
				Debugger.LogE("switchAccount------------cancel--------------------");
			}

			@Override
			public void onFailed(String message, String trace) {
				Debugger.LogE("switchAccount------------failed--------------------"
						+ message + trace);

			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				Debugger.LogE("pay------------succ--------------------" + sdkOrderID
						+ cpOrderID + extrasParams);
			}

			@Override
			public void onCancel(String cpOrderID) {
				Debugger.LogE("pay------------cancel--------------------" + cpOrderID);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				Debugger.LogE("pay------------failed--------------------"
						+ cpOrderID + message + trace);
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// Finishes the activity and then ends the process with status 0.
				MainActivity.Get().finish();
				System.exit(0);
				Debugger.LogE("exit------------succ--------------------");

			}

			@Override
			public void onFailed(String message, String trace) {
				Debugger.LogE("exit------------failed--------------------"
						+ message + trace);
			}
		});
	}

	@Override
	public void onPause() {
		// Each lifecycle override runs the empty base method first and then forwards the event to
		// the SDK with the main activity.
		super.onPause();
		Sdk.getInstance().onPause(MainActivity.Get());
	}

	@Override
	public void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(MainActivity.Get());
	}

	@Override
	public void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(MainActivity.Get());
	}

	@Override
	public void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(MainActivity.Get());
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(MainActivity.Get());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(MainActivity.Get());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(MainActivity.Get(), requestCode,
				resultCode, data);
	}

	@Override
	public void onBackPressed() {
		Debugger.LogE("33333333333333");
		super.onBackPressed();
	}

	@Override
	protected boolean onExitPressed() {
		Debugger.LogE("000000退出");
		// When the SDK shows its own exit dialog, this asks the SDK to exit and the ExitNotifier
		// handles the outcome. Otherwise a local dialog asks first: confirm calls the SDK exit and
		// finishes the activity, and cancel does nothing. doExit is not called here, and the
		// result is always false.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Debugger.LogE("11111退出");
			Sdk.getInstance().exit(MainActivity.Get());
		} else {
			Debugger.LogE("22222退出");
			new AlertDialog.Builder(MainActivity.Get()).setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Sdk.getInstance().exit(MainActivity.Get());
							MainActivity.Get().finish();
						}
					}).setNegativeButton("取消", null).show();
		}
		return false;
	}
}
