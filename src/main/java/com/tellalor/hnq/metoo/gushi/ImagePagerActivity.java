/*
 * Shows one picture at a time from the "image_urls" array, starting at "image_index" (0 when
 * absent), with a position label. Each tap on the image advances index and calls show, which loads
 * that URL through the shared ImageLoader and updates the label.
 */
package com.tellalor.hnq.metoo.gushi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaseActivity;
import com.tellalor.hnq.metoo.utils.ImageOptions;

/**
 * 大图: picture "image_index" of "image_urls" with "n/N"; a tap moves to the next, after the
 * last back to the first.
 */
public class ImagePagerActivity extends BaseActivity {

	private String[] urls;
	private int index;
	private ImageView iv_pager;
	private TextView tv_pager_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);
		urls = getIntent().getStringArrayExtra("image_urls");
		index = getIntent().getIntExtra("image_index", 0);
		iv_pager = (ImageView) findViewById(R.id.iv_pager);
		tv_pager_index = (TextView) findViewById(R.id.tv_pager_index);
		iv_pager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Modulo wraps around: with 3 pictures, index 2 becomes (2+1)%3 = 0, the first
				// again.
				index = (index + 1) % urls.length;
				show();
			}
		});
		show();
	}

	private void show() {
		ImageLoader.getInstance().displayImage(urls[index], iv_pager,
				ImageOptions.getOptions());
		// The label counts from one: index 0 of 3 pictures shows 1/3.
		tv_pager_index.setText((index + 1) + "/" + urls.length);
	}
}
