/* Stand-in for the QuickSDK (a sign-in and billing SDK that no registry serves): a plain replacement that lets the app run. */
package com.quicksdk.entity;

public class UserInfo {

	private final String uid;
	private final String token;
	private final String channelToken;

	public UserInfo(String uid, String token, String channelToken) {
		this.uid = uid;
		this.token = token;
		this.channelToken = channelToken;
	}

	public String getUID() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getChannelToken() {
		return channelToken;
	}
}
