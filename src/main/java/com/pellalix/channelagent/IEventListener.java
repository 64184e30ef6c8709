package com.pellalix.channelagent;

/**
 * The game's side of an agent: results reach it through these calls.
 */
public interface IEventListener {
	void onLogin(LoginData data);
	void onRefreshUserInfo(UserInfo data);
	void onLogout(String result);
	void onCharge(ChargeData chargeData);
	void onPay(PayData payData);
	void onInit(String result);
	void onRequestExit();
}
