/*
 * Fallback adapter used when no channel class resolves. It reports agent id "dev", leaves the SDK
 * operations empty, and answers each Login with an error LoginData that carries fixed custom
 * fields.
 */
package com.pellalix.channelagent;

final class DefaultChannel extends Accessor {

	@Override
	public String AgentId() {
		return "dev";
	}

	@Override
	public void Init() {
	}

	@Override
	public void Login() {
		LoginData loginData = new LoginData();
		loginData.SetError(null);
		
		loginData.SetError("No channel implementation");
		loginData.AddCustomMap("Token2", " DefaultChannel Token2");
		loginData.AddCustomMap("AccountType", " DefaultChannel AccountType");
		loginData.AddCustomMap("FcmFlag", " DefaultChannel FcmFlag");
		loginData.AddCustomMap("CurrencyType", "0");
		
		// LoginCallBack delivers this on a background thread, so the listener receives the error
		// asynchronously.
		LoginCallBack(loginData);
	}

	@Override
	public void Logout() {
	}

	
	@Override
	public void OnUserInfoGet(UserInfo data){
	}
	@Override
	public void Pay(PayRequest request) {
	}

	@Override
	public void Charge(String orderId, String param2, int chargeAmount) {
	}

	@Override
	public boolean SDKHasUpdateVoid() {
		return false;
	}
	
	@Override
	public void FacebookActive(String Exist){
		
	}

	@Override
	public boolean onExitPressed() {
		// The back key goes straight to the listener's exit request with no confirmation step.
		super.doExit();
		return false;
		
	}
}
