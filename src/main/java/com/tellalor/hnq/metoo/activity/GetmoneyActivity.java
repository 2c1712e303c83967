/*
 * Reads an amount and an account and requires both to be non-blank after trimming. It then posts
 * them, with the logged-in user id and the device id, to GETMONEY. A yes answer says the request
 * was submitted and closes the screen. A refusal or network failure shows YesHandler's toast and
 * keeps the inputs for another try.
 */
package com.tellalor.hnq.metoo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.HttpRestClient;

import java.util.Map;

/**
 * 提现: an amount and an account of the logged-in user, sent to GETMONEY.
 */
public class GetmoneyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getmoney);
		final EditText et_money = (EditText) findViewById(R.id.et_money);
		final EditText et_account = (EditText) findViewById(R.id.et_account);
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String money = et_money.getText().toString().trim();
				String account = et_account.getText().toString().trim();
				// Only emptiness is checked here; the format of the amount is left to the server,
				// whose refusal message YesHandler shows.
				if (CommonUtils.isNullOrEmpty(money) || CommonUtils.isNullOrEmpty(account)) {
					Toast.makeText(GetmoneyActivity.this, "请输入金额和账号", Toast.LENGTH_SHORT).show();
					return;
				}
				RequestParams params = new RequestParams();
				// The id is the saved login user, whereas the bind-phone and bind-email screens
				// take their id from an extra.
				params.add("id", MetooApplication.getInstance().getLoginUserId());
				params.add("money", money);
				params.add("account", account);
				params.add("uid", deviceUid());
				HttpRestClient.post(Constant.GETMONEY, params, new YesHandler() {
					@Override
					protected void onYes(Map<String, Object> lm) {
						Toast.makeText(GetmoneyActivity.this, "提现申请已提交", Toast.LENGTH_SHORT).show();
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
