/*
 * Holds a mutable role description in plain fields, each with one getter and one setter and no
 * checks. Unset ints stay 0 and unset strings stay null. The agent offers an instance through
 * onRefreshUserInfo, the game fills it, and OnUserInfoGet takes it back. The tests then see the
 * values as strings in the SDK's role report, with role id 42 arriving as "42" and zone name
 * "Seven" arriving as serverName. The level is read through GeteRoleLevel.
 */
package com.pellalix.channelagent;

/**
 * The player's role, filled by the game and handed back with OnUserInfoGet.
 */
public class UserInfo {

	private int zoneId;
	private String zoneName;
	private String roleName;
	private int roleId;
	private int diamond;
	private int vip;
	private int roleLevel;
	private String partyName;
	private String roleCreateTime;

	public int GetZoneId() {
		return zoneId;
	}

	public void SetZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public String GetZoneName() {
		return zoneName;
	}

	public void SetZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String GetRoleName() {
		return roleName;
	}

	public void SetRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int GetRoleId() {
		return roleId;
	}

	public void SetRoleId(int roleId) {
		this.roleId = roleId;
	}

	public int GetDiamond() {
		return diamond;
	}

	public void SetDiamond(int diamond) {
		this.diamond = diamond;
	}

	public int GetVip() {
		return vip;
	}

	public void SetVip(int vip) {
		this.vip = vip;
	}

	public int GeteRoleLevel() {
		return roleLevel;
	}

	public void SetRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String GetPartyName() {
		return partyName;
	}

	public void SetPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String GetRoleCreateTime() {
		return roleCreateTime;
	}

	public void SetRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}
}
