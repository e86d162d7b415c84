// Stand-in for the U8 channel SDK's pay plugin; billing is not rebuilt and always answers unpaid: it keeps and
// prints the params, then reports a failed payment.
package com.u8.sdk.plugin;

import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;

public class U8Pay {
	private static final U8Pay instance = new U8Pay();
	public PayParams requested;

	public static U8Pay getInstance() {
		return instance;
	}

	public void pay(PayParams params) {
		System.out.println("U8Pay pay " + params);
		requested = params;
		U8SDK.getInstance().getListener().onResult(11, "pay failed");
		U8SDK.getInstance().getListener().onPayResult(new PayResult());
	}
}
