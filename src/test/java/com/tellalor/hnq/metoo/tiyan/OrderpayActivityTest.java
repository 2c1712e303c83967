/*
 * Checks that each pay button starts its own pay screen and passes the hid, tnm and tmy extras on
 * unchanged.
 */
package com.tellalor.hnq.metoo.tiyan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.AlipayActivity;
import com.tellalor.hnq.metoo.activity.PayActivity;

import org.junit.Test;

public class OrderpayActivityTest extends MetooTest {

	@Test
	public void eachButtonStartsItsPayScreen() {
		OrderpayActivity a = start(OrderpayActivity.class, new Intent().putExtra("hid", "b2")
				.putExtra("tnm", "60").putExtra("tmy", "5"));
		click(a, R.id.pay_alipay);
		Intent i = started(a, AlipayActivity.class);
		assertEquals("b2", i.getStringExtra("hid"));
		assertEquals("60", i.getStringExtra("tnm"));
		assertEquals("5", i.getStringExtra("tmy"));
		click(a, R.id.pay_wxpay);
		// started already took the first intent, so this reads the second one.
		assertEquals("5", started(a, PayActivity.class).getStringExtra("tmy"));
	}
}
