/*
 * Collects a login outcome through setters before it goes to IEventListener.onLogin: either an
 * error, or an account, token and timestamp, plus channel extras. Each field stays null until set,
 * so a null GetError marks success in the tests. The getters return the live map and list, so
 * changes made by the receiver show up in this object.
 */
package com.pellalix.channelagent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a login hands the game: the account, or an error, and the channel's extra fields.
 */
public class LoginData {

	private String error;
	private String accountId;
	private String token;
	private String timeStamp;
	/**
	 * AddCustomMap with an existing key replaces that key's value, while AddDynamicParams keeps
	 * duplicates and their order.
	 */
	private final Map<String, String> customMap = new HashMap<String, String>();
	private final List<String> dynamicParams = new ArrayList<String>();

	public void SetError(String error) {
		this.error = error;
	}

	public String GetError() {
		return error;
	}

	public void AddCustomMap(String key, String value) {
		customMap.put(key, value);
	}

	public Map<String, String> GetCustomMap() {
		return customMap;
	}

	public void SetAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String GetAccountId() {
		return accountId;
	}

	public void SetToken(String token) {
		this.token = token;
	}

	public String GetToken() {
		return token;
	}

	public void SetTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String GetTimeStamp() {
		return timeStamp;
	}

	public void AddDynamicParams(String param) {
		dynamicParams.add(param);
	}

	public List<String> GetDynamicParams() {
		return dynamicParams;
	}
}
