/*
 * Chooses the action button from the "isme" and "hstatus" extras before any request. It then loads
 * the story by "hid" from GUSHI_DET and fills five text views from the nested result. The button
 * only opens OrderActivity or TuikuanActivity with the same hid. The detail reply never changes
 * the button, so a status change on the server shows only when the screen is opened again.
 */
package com.tellalor.hnq.metoo.tiyan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaseActivity;
import com.tellalor.hnq.metoo.utils.HttpRestClient;
import com.tellalor.hnq.metoo.utils.JsonToMapList;

import java.util.Map;

/**
 * 故事详情 of the "hid" extra from GUSHI_DET. isme "0" (another's open story) gets a button that
 * books it; isme "2" (his booking) with hstatus "3" gets one that asks a refund; else none.
 */
public class DetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiyan_detail);
		final String hid = getIntent().getStringExtra("hid");
		String isme = getIntent().getStringExtra("isme");
		Button btn_do = (Button) findViewById(R.id.btn_do);
		// Written as "0".equals(isme), so a missing extra (null) falls through to the else branch
		// and hides the button.
		if ("0".equals(isme)) {
			setAction(btn_do, "预订", OrderActivity.class, hid);
		} else if ("2".equals(isme) && "3".equals(getIntent().getStringExtra("hstatus"))) {
			setAction(btn_do, "申请退款", TuikuanActivity.class, hid);
		} else {
			// GONE rather than INVISIBLE, so the hidden button takes no space.
			btn_do.setVisibility(View.GONE);
		}

		RequestParams params = new RequestParams();
		params.add("hid", hid);
		params.add("uid", deviceUid());
		HttpRestClient.get(Constant.GUSHI_DET, params, new YesHandler() {
			@Override
			protected void onYes(Map<String, Object> lm) {
				Map<String, Object> result = JsonToMapList.getMap(lm.get("result").toString());
				// Concatenation turns these two values into text directly; the lines below call
				// toString, so their keys must be present.
				setText(R.id.tv_names, "“" + result.get("jme") + "”  正在等待  ”" + result.get("jtoo") + "“");
				setText(R.id.tv_tysj, result.get("tysjdd").toString());
				setText(R.id.tv_typlace, result.get("typlace").toString());
				setText(R.id.tv_tytime, result.get("tytime").toString());
				setText(R.id.tv_tymiaoshu, result.get("miaoshu").toString());
			}
		});
	}

	/** The button's one action: open next with the story's hid. */
	private void setAction(Button btn, String label, final Class<?> next, final String hid) {
		// Because the target class is a parameter, one method serves both the booking and the
		// refund button; hid is the only data passed on.
		btn.setText(label);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DetailActivity.this, next).putExtra("hid", hid));
			}
		});
	}

	/**
	 * Looks the view up on every call instead of keeping fields.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	public void back(View view) {
		finish();
	}
}
