/*
 * Stand-in: the map SDK is a renderer and is not rebuilt here. This screen takes the same extras
 * ("latitude", "longitude") and shows the coordinates as text instead of a map.
 */
package com.tellalor.hnq.metoo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellalor.hnq.metoo.R;

/**
 * Puts both coordinate extras into tv_map as text. A missing extra gives null, which the string
 * concatenation shows as the word null.
 */
public class BaiduMapActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_map);
		((TextView) findViewById(R.id.tv_map)).setText("地图(替身): 纬度 "
				+ getIntent().getStringExtra("latitude") + ", 经度 "
				+ getIntent().getStringExtra("longitude"));
	}

	/**
	 * Public and taking a View, the form a layout onClick attribute can name; it only closes this
	 * screen.
	 */
	public void back(View view) {
		finish();
	}
}
