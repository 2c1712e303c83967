/*
 * Each test first submits a value beyond the user's limit and waits for the refusal toast, then
 * submits a value within it and waits for the success toast.
 */
package com.tellalor.hnq.metoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;

import org.junit.Test;

/** Exchange, withdrawal and payment against the server (user 9 has kxyb 20, fmn 30). */
public class CreditScreensTest extends MetooTest {

	@Test
	public void exchangesOnlyWithinExchangeableCredit() {
		DoduihuanActivity a = start(DoduihuanActivity.class, new Intent().putExtra("hid", "9"));
		// 1000 exceeds user 9's exchangeable 20, while 5 then fits.
		type(a, R.id.et_num, "1000");
		click(a, R.id.btn_ok);
		waitToast("可兑换信用币不足");
		assertFalse(a.isFinishing());
		type(a, R.id.et_num, "5");
		click(a, R.id.btn_ok);
		waitToast("兑换成功");
	}

	@Test
	public void withdrawsOnlyWithinBalance() {
		login("9");
		GetmoneyActivity a = start(GetmoneyActivity.class);
		type(a, R.id.et_money, "100000");
		type(a, R.id.et_account, "6222000011112222");
		click(a, R.id.btn_ok);
		waitToast("余额不足");
		// The account field keeps its first value; only the amount changes.
		type(a, R.id.et_money, "1");
		click(a, R.id.btn_ok);
		waitToast("提现申请已提交");
	}

	@Test
	public void paymentIsAnsweredUnpaid() {
		// The same order extras feed both pay screens, and tnm is shown as given.
		Intent order = new Intent().putExtra("hid", "b1").putExtra("tnm", "10").putExtra("tmy", "1");
		PayActivity wx = start(PayActivity.class, order);
		assertEquals("10", text(wx, R.id.tv_tnm));
		click(wx, R.id.btn_pay);
		waitToast("未支付(wxpay)：支付服务不可用");
		// Each channel answers with its own name inside the unpaid toast.
		click(start(AlipayActivity.class, order), R.id.btn_pay);
		waitToast("未支付(alipay)：支付服务不可用");
	}
}
