/* Stand-in for the QuickSDK (a sign-in and billing SDK that no registry serves): a plain replacement that lets the app run. */
package com.quicksdk;

public class Extend {

	private static final Extend s_Instance = new Extend();

	public static Extend getInstance() {
		return s_Instance;
	}

	/** The stand-in's own channel. */
	public int getChannelType() {
		return 0;
	}
}
