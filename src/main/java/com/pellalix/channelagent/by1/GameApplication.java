/*
 * Application class that only runs its base class's onCreate.
 */
package com.pellalix.channelagent.by1;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication{
	
	@Override
	public void onCreate() {
	
		super.onCreate();
		
	}
	
	
}
