/*
 * Picks and holds the single channel adapter the game talks to, and defines what each adapter must
 * provide. Singleton() reads the class name from the "agent_class" manifest meta-data entry, then
 * from a string resource of that name, creates it by reflection, and falls back to DefaultChannel.
 * Each adapter registers with MainActivity for activity events when it is built. Subclasses drive
 * their SDK and report results through the final *CallBack methods, which forward them to the one
 * IEventListener set by SetEventListener.
 */
package com.pellalix.channelagent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pellalix.IActivityListener;
import com.pellalix.MainActivity;
import com.pellalix.utility.Debugger;

public abstract class Accessor extends IActivityListener {
	
	//子类实现单例
	protected Accessor() {
		// Every instance registers itself here, including the one Singleton creates by reflection,
		// so lifecycle and key events reach the adapter from the moment it exists.
		MainActivity.ListenActivityEvents(this);
	}
	
	/**
	 * The adapter is created lazily on first call and reused after that. For example, meta-data
	 * agent_class = "com.pellalix.channelagent.by1.MainAgent" leads Class.forName to load
	 * MainAgent and newInstance to call its no-arg constructor. A missing class, a class that is
	 * not an Accessor, or a failing constructor throws, which is logged and leads to the default.
	 */
	public static Accessor Singleton() {
		if (s_Singleton == null) {
			try{
				ApplicationInfo ai = getApplicationInfo(MainActivity.Get());
				String ChannClass = null;
				if( ai !=null && ai.metaData!=null){
					// getString gives null for an absent key, and the empty check below treats
					// absent and empty the same way, so either case falls through to the resource
					// lookup.
					ChannClass	= ai.metaData.getString("agent_class");
				}
				if (ChannClass == null || ChannClass.isEmpty()) {
					if (MainActivity.Get() != null && MainActivity.Get().getResources() != null) {
						String pkgName = MainActivity.Get().getPackageName();
						// getIdentifier returns 0 when the package has no string resource named
						// agent_class, so the name stays null.
						int res_id = MainActivity.Get().getResources().getIdentifier("agent_class", "string", pkgName);
						if (res_id != 0) {
							ChannClass = MainActivity.Get().getResources().getString(res_id);
						}
					}
				}
				
				if(ChannClass != null && !ChannClass.isEmpty()){
					Class facClass = Class.forName(ChannClass);
					if( facClass != null ){
						s_Singleton = (Accessor) facClass.newInstance();
					}
				}

			}catch(Exception e) {
				Debugger.LogE(e.toString());
			}
			
			// This is reached after a caught exception as well, so Singleton returns
			// DefaultChannel whenever lookup or creation fails.
			if( s_Singleton == null ) {
				s_Singleton = new DefaultChannel();
			}
		}
		
		return s_Singleton;
	};
	
	//IActivityListener implementation
	public void onCreate (Bundle savedInstanceState) {}
	public void onDestroyed () {}
	@Override
	public void onStart () {}
	@Override
	public void onRestart () {}
	@Override
	public void onResume () {}
	@Override
	public void onPause () {}
	@Override
	public void onStop () {}
	@Override
	public void onDestroy () {}
	
	public void onSaveInstanceState (Bundle outState) {}
	@Override
	public void onNewIntent (Intent intent) {}
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {}
	@Override
	public void onConfigurationChanged (Configuration newConfig) {}
	@Override
	public void onRestoreInstanceState (Bundle savedInstanceState) {}

	
	//sdk exit
    @Override
    public void onBackPressed() { }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the back key is handled, and onExitPressed's answer becomes this method's result;
    	// every other key returns false. Being final, subclasses change behaviour only through
    	// onExitPressed.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		return onExitPressed();
    	}
		return false;
	}

    protected boolean onExitPressed(){
    	return false;
    }
    
	public final void doExit(){
		// This does nothing until a listener has been set.
		if( eventListener != null ){
			eventListener.onRequestExit();
		}
	}
	
	//IEventCallback
	public final void SetEventListener(IEventListener listener){
		eventListener = listener;
	}
	
	/**
	 * There is one listener. SetEventListener replaces any earlier one, and each callback reads
	 * this field at call time, so events raised before registration are dropped.
	 */
	private IEventListener eventListener;
	
	//return sdk id
	public abstract String AgentId();
	
	//init sdk
	public abstract void Init();
	
	public abstract boolean SDKHasUpdateVoid();

	//execute login
	public abstract void Login();
	
	//execute logout
	public abstract void Logout();

	//get account id based on current sdk
	public String AccountVariant(){
		// By default the account variant is the agent id, for example "dev" for DefaultChannel.
		return AgentId();
	}
	
	//callback eventListener.onLogin(LoginData data);
	public final void LoginCallBack(LoginData data){
		// Login results are delivered on a new thread, so onLogin runs apart from the caller and
		// may overlap the UI thread. Exceptions from the listener are printed and not passed on.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if( Accessor.Singleton().eventListener != null ){
						Accessor.Singleton().eventListener.onLogin(data);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	//callback eventListener.onRefreshUserInfo(UserInfo data);
	public final void GetUserInfo() {
		// Each call passes the listener a newly constructed UserInfo.
		UserInfo data = new UserInfo();
		if( eventListener != null ){
			eventListener.onRefreshUserInfo(data);
		}
	}
	//方法名与上面基本相同，去掉get即可 例如：OnUserInfoGet与GetUserInfo
	public abstract void OnUserInfoGet(UserInfo data);
	
	//callback eventListener.onLogout(string result);
	public final void LogoutCallBack(String result){
		// Unlike LoginCallBack, this callback and the charge, pay and init callbacks below run
		// synchronously on the caller's thread.
		if( eventListener != null ){
			eventListener.onLogout(result);
		}
	}
	
	/**
	 * These optional hooks have empty bodies; for example, MainAgent overrides OnBehaviourTrigger.
	 */
	public  void YouXunUser(){}
	
	public  void OnBehaviourTrigger(String Behaviour){}
	
	public  void FacebookActive(String Exist){}
	
	public  void ConnectSdkGM(){}
	
	public  void SdkShared(String Behaviour){}
	
	public  void SetSdkNotify(String productId,boolean paySuc){}
	
	public  void BehaviourTriggerParam(String Behaviour,String[] datas){}
	//charge before showing SDK or CP UI
	public abstract void Charge(String orderId, String param2, int chargeAmount);
	
	//callback eventListener.onCharge(ChargeData chargeData);
	public final void ChargeCallBack(ChargeData chargeData){
		if( eventListener != null ){
			eventListener.onCharge(chargeData);
		}
	}
	
	//execute pay
	public abstract void Pay(PayRequest request);
	
	//callback eventListener.onPay(PayData payData);
	public final void PayCallBack(PayData payData){
		if( eventListener != null ){
			eventListener.onPay(payData);
		}
	}
	
	//callback eventListener.onInit();
	public final void InitCallBack(String result){
		if( eventListener != null ){
			eventListener.onInit(result);
		}
	}
	
	//get sdk_info content
	public SdkInfo GetSdkInfo(){
		// The same sdkInfo instance is returned every time; subclasses can fill it because the
		// field is protected.
		return sdkInfo;
	}
	
	private static Accessor s_Singleton = null;
	protected SdkInfo sdkInfo = new SdkInfo();
	private String deviceId = "";
	
	/**
	 * Returns null when the package manager or package name is unavailable, including when c is
	 * null (the resulting NullPointerException is a RuntimeException caught here), or when the
	 * package is not found.
	 */
	public static ApplicationInfo getApplicationInfo(Context c) {  
		   PackageManager pm;  
		   String pkName;  
		   ApplicationInfo ai = null;  
		   try {  
		     pm = c.getPackageManager();  
		     pkName = c.getPackageName();  
		     if (pm == null || pkName == null) {  
		       return ai;  
		     }  
		   } catch (RuntimeException e) {  
		     return ai;  
		   }  
		   try {  
		     // Without GET_META_DATA, metaData would be null and Singleton would go straight to
		     // the resource lookup.
		     ai = pm.getApplicationInfo(pkName, PackageManager.GET_META_DATA);  
		   } catch (PackageManager.NameNotFoundException e) {  
		   }  
		   return ai;  
		 } 
}
