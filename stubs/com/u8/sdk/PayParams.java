// Stand-in for the U8 channel SDK's pay parameters: the setters that the game calls, the getters that its order
// request reads.
package com.u8.sdk;

public class PayParams {
	private int buyNum, ratio, coinNum, price, roleLevel;
	private String productId, productName, productDesc, roleId, roleName, serverId, serverName;
	private String payNotifyUrl, vip, extension, orderID;

	public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
	public void setRatio(int ratio) { this.ratio = ratio; }
	public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
	public void setPrice(int price) { this.price = price; }
	public void setProductId(String productId) { this.productId = productId; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setPayNotifyUrl(String payNotifyUrl) { this.payNotifyUrl = payNotifyUrl; }
	public void setVip(String vip) { this.vip = vip; }
	public void setExtension(String extension) { this.extension = extension; }
	public void setOrderID(String orderID) { this.orderID = orderID; }

	public int getPrice() { return price; }
	public int getRoleLevel() { return roleLevel; }
	public String getProductId() { return productId; }
	public String getProductName() { return productName; }
	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	public String getServerId() { return serverId; }
	public String getServerName() { return serverName; }
	public String getPayNotifyUrl() { return payNotifyUrl; }
	public String getExtension() { return extension; }

	@Override
	public String toString() {
		return "orderID=" + orderID + " extension=" + extension + " productId=" + productId + " price=" + price
				+ " buyNum=" + buyNum + " coinNum=" + coinNum + " ratio=" + ratio + " roleId=" + roleId + " vip=" + vip;
	}
}
