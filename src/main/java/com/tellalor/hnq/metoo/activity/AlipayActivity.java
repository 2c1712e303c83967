/*
 * Reuses the whole payment screen and changes only the type value sent to PAY.
 */
package com.tellalor.hnq.metoo.activity;

/**
 * 支付宝支付: the payment screen with type "alipay".
 */
public class AlipayActivity extends PayActivity {

	@Override
	protected String payType() {
		return "alipay";
	}
}
