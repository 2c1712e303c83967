/*
 * Shows the order name and price from the extras. The pay button posts hid, tnm, tmy, the type
 * from payType and the device id to PAY. Subclasses change only payType, as AlipayActivity does,
 * so both payment screens share this flow. A yes answer shows success and closes the screen; any
 * other status keeps it open and shows the server's message through YesHandler.
 */
package com.tellalor.hnq.metoo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.utils.HttpRestClient;

import java.util.Map;

/**
 * 微信支付: shows the order (extras hid, tnm, tmy) and sends it to PAY. Billing can't be had
 * here: the server's billing stand-in answers unpaid, and this screen shows its message.
 */
public class PayActivity extends BaseActivity {

	/** The PAY type of this screen. */
	protected String payType() {
		return "wxpay";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		// Read once into finals so the click sends the same values that are displayed.
		final String hid = getIntent().getStringExtra("hid");
		final String tnm = getIntent().getStringExtra("tnm");
		final String tmy = getIntent().getStringExtra("tmy");
		((TextView) findViewById(R.id.tv_tnm)).setText(tnm);
		((TextView) findViewById(R.id.tv_tmy)).setText("￥" + tmy);
		findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RequestParams params = new RequestParams();
				params.add("hid", hid);
				params.add("tnm", tnm);
				params.add("tmy", tmy);
				params.add("type", payType());
				params.add("uid", deviceUid());
				HttpRestClient.post(Constant.PAY, params, new YesHandler() {
					@Override
					protected void onYes(Map<String, Object> lm) {
						Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
			}
		});
	}

	public void back(View view) {
		finish();
	}
}
