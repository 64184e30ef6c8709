/*
 * Splash screen built on the QuickSDK splash base class. It shows a white background, and when the
 * splash ends it starts MainActivity and finishes itself, so Back from the game does not return to
 * it.
 */
package com.pellalix.channelagent.by1;

import android.content.Intent;
import android.graphics.Color;

import com.pellalix.MainActivity;
import com.pellalix.utility.Debugger;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity{

	/**
	 * 闪屏停止后由此方法进入应用入口activity
	 */
	@Override
	public void onSplashStop() {
		Debugger.LogE("进入闪屏");
		Intent intent = new Intent(this, MainActivity.class);  
        startActivity(intent);
        finish();
	}

	/**
	 * 闪屏展示过程中闪屏的背景颜色
	 */
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
	
}
