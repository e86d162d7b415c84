// Stand-in for the U8 channel SDK's role data: the setters that the game calls; printed whole.
package com.u8.sdk;

public class UserExtraData {
	private int dataType, serverID, roleLevel, roleVip, moneyNum;
	private String roleID, roleName, serverName;

	public void setDataType(int dataType) { this.dataType = dataType; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
	public void setRoleVip(int roleVip) { this.roleVip = roleVip; }
	public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }

	@Override
	public String toString() {
		return "dataType=" + dataType + " roleID=" + roleID + " roleName=" + roleName + " roleLevel=" + roleLevel
				+ " serverID=" + serverID + " serverName=" + serverName + " roleVip=" + roleVip + " moneyNum=" + moneyNum;
	}
}
