/*
 * Immutable order id and extension taken from the order server's answer, built by
 * U8OrderUtils.getOrder.
 */
package com.telderia.tank;

// 订单服务器返回的订单
public class U8Order {
	private final String order;
	private final String extension;

	public U8Order(String order, String extension) {
		this.order = order;
		this.extension = extension;
	}

	public String getOrder() {
		return order;
	}

	public String getExtension() {
		return extension;
	}
}
