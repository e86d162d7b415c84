/*
 * Posts a pay request's role, server and product fields as a URL-encoded form to the order server
 * and builds a U8Order from its JSON answer. A non-200 status, any exception or an answer without
 * orderID gives null, so callers test only for null. The call blocks up to ten seconds to connect
 * and ten more to read, so it must run off the main thread.
 */
package com.telderia.tank;

import android.util.Log;

import com.u8.sdk.PayParams;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class U8OrderUtils {
	// 向订单服务器请求订单号, 失败返回null
	public static U8Order getOrder(String url, PayParams params) {
		try {
			// Null strings are sent as empty fields, and roleLevel and price are ints that go in
			// unencoded; for example, roleName Ace B is sent as roleName=Ace+B.
			String body = "roleId=" + encode(params.getRoleId()) + "&roleName=" + encode(params.getRoleName())
					+ "&roleLevel=" + params.getRoleLevel() + "&serverId=" + encode(params.getServerId())
					+ "&serverName=" + encode(params.getServerName()) + "&productId=" + encode(params.getProductId())
					+ "&productName=" + encode(params.getProductName()) + "&price=" + params.getPrice()
					+ "&notifyUrl=" + encode(params.getPayNotifyUrl()) + "&extension=" + encode(params.getExtension());
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(SDKHelper.TAG, "getOrder: HTTP " + connection.getResponseCode());
				return null;
			}
			StringBuilder answer = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			for (String line; (line = reader.readLine()) != null; ) {
				answer.append(line);
			}
			reader.close();
			JSONObject json = new JSONObject(answer.toString());
			String orderID = json.optString("orderID");
			// optString gives an empty string for a missing key, so this check covers both an
			// absent id and an empty one.
			if (orderID.isEmpty()) {
				return null;
			}
			return new U8Order(orderID, json.optString("extension"));
		} catch (Exception e) {
			Log.e(SDKHelper.TAG, "getOrder failed", e);
			return null;
		}
	}

	private static String encode(String value) throws java.io.UnsupportedEncodingException {
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}
}
