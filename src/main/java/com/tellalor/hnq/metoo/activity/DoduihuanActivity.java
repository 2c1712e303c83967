/*
 * Takes a quantity and, if it isn't blank, posts it to DUIHUAN with the "hid" extra as id and the
 * device id. A yes answer shows success and closes the screen. Any other outcome leaves the screen
 * open behind YesHandler's toast.
 */
package com.tellalor.hnq.metoo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.HttpRestClient;

import java.util.Map;

/**
 * 兑换: a number of exchangeable credits of the user in the "hid" extra, sent to DUIHUAN.
 */
public class DoduihuanActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doduihuan);
		final EditText et_num = (EditText) findViewById(R.id.et_num);
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so input of only spaces counts as empty. No numeric check is made; the
				// server judges the value.
				String num = et_num.getText().toString().trim();
				if (CommonUtils.isNullOrEmpty(num)) {
					Toast.makeText(DoduihuanActivity.this, "请输入数量", Toast.LENGTH_SHORT).show();
					return;
				}
				RequestParams params = new RequestParams();
				// Read from the opening intent at click time; a missing extra sends null.
				params.add("id", getIntent().getStringExtra("hid"));
				params.add("num", num);
				params.add("uid", deviceUid());
				HttpRestClient.post(Constant.DUIHUAN, params, new YesHandler() {
					@Override
					protected void onYes(Map<String, Object> lm) {
						Toast.makeText(DoduihuanActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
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
