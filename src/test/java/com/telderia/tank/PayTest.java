/*
 * Checks pay against a local server reached through the JVM's HTTP proxy settings: an order
 * without vip sends no request, a full order posts its form and hands the answered order to
 * billing, and a stopped server makes the order request fail with a toast.
 */
package com.telderia.tank;

import com.u8.sdk.plugin.U8Pay;

import gameserver.GameServer;

import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PayTest extends GameTest {
	private static final String ORDER = "{uid:'r1',nickName:'Ace',ulevel:'12',serverid:'3',serverName:'S3',rechargeId:'9',"
			+ "notifyUrl:'http://notify.example/pay',amount:'600',oddCoin:'60',iapId:'gem60',currencyType:'CNY',"
			+ "paymentType:'1',productName:'Gems',goodsCount:'1',productId:'gem60',vip:'2',orderId:'g-55'}";

	@Test
	public void payAsksTheOrderServerThenHandsTheOrderToBilling() throws Exception {
		GameServer server = new GameServer();
		// Every plain HTTP URL, whatever host it names, now goes to the local server, which looks
		// only at the path.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		SDKHelper.pay(ORDER.replace("vip:'2',", ""), 1);
		idle();
		assertNull(server.orderForm);
		SDKHelper.pay(ORDER, 1);
		idle();
		assertEquals("{extension=g-55, notifyUrl=http://notify.example/pay, price=600, productId=gem60, productName=Gems, "
				+ "roleId=r1, roleLevel=12, roleName=Ace, serverId=3, serverName=S3}", new TreeMap<>(server.orderForm).toString());
		// 5001 is the server's first order id, and the extension echoes the game's orderId g-55.
		assertTrue(U8Pay.getInstance().requested.toString().startsWith("orderID=5001 extension=g-55 "));
		// Billing here always reports failure, hence the failure toast.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		server.stop();
		U8Pay.getInstance().requested = null;
		SDKHelper.pay(ORDER, 1);
		idle();
		assertEquals("获取订单号失败", ShadowToast.getTextOfLatestToast());
		assertNull(U8Pay.getInstance().requested);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
