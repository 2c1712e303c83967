/*
 * Fetches one message from MSGDETAIL using the "mid" extra, the saved user id and the device id.
 * On a yes answer it shows the "info" field of the nested result. The request starts in onCreate,
 * so the text stays blank until the answer comes, and stays blank on failure, when YesHandler
 * shows its toast.
 */
package com.tellalor.hnq.metoo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.utils.HttpRestClient;
import com.tellalor.hnq.metoo.utils.JsonToMapList;

import java.util.Map;

/**
 * 消息详情: the message of the "mid" extra, from MSGDETAIL.
 */
public class MsgdetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_detail);
		final TextView info = (TextView) findViewById(R.id.tv_msg_info);
		RequestParams params = new RequestParams();
		params.add("mid", getIntent().getStringExtra("mid"));
		params.add("id", MetooApplication.getInstance().getLoginUserId());
		params.add("uid", deviceUid());
		HttpRestClient.get(Constant.MSGDETAIL, params, new YesHandler() {
			@Override
			protected void onYes(Map<String, Object> lm) {
				info.setText(JsonToMapList.getMap(lm.get("result").toString())
						.get("info").toString());
			}
		});
	}

	public void back(View view) {
		finish();
	}
}
