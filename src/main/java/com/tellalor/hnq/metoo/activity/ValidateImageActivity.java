/*
 * Asks the media store for every external video, keeping each row in videos and its title in a
 * parallel list shown by a simple list view. A tap takes the row at the same position and returns
 * its file path and duration to the caller with RESULT_OK. Both lists grow in the same loop, so
 * positions always match.
 */
package com.tellalor.hnq.metoo.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.domain.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择认证视频: lists the device's videos; the picked one goes back as RESULT_OK with its "path"
 * and its duration "dur" in milliseconds.
 */
public class ValidateImageActivity extends BaseActivity {

	/**
	 * Position i in the list view is entry i here; entries are never removed, so the mapping
	 * holds.
	 */
	private final List<VideoEntity> videos = new ArrayList<VideoEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.validate_video);
		List<String> titles = new ArrayList<String>();
		// The getInt and getString indices 0 to 4 below depend on the column order of this
		// projection.
		Cursor cursor = getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media._ID,
						MediaStore.Video.Media.TITLE,
						MediaStore.Video.Media.SIZE,
						MediaStore.Video.Media.DURATION,
						MediaStore.Video.Media.DATA }, null, null,
				MediaStore.Video.Media.DEFAULT_SORT_ORDER);
		// query may return null; the list is then empty and tv_empty shows.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				VideoEntity video = new VideoEntity();
				video.ID = cursor.getInt(0);
				video.title = cursor.getString(1);
				video.size = cursor.getInt(2);
				// The duration is read as an int of milliseconds and is returned as an int extra.
				video.duration = cursor.getInt(3);
				video.filePath = cursor.getString(4);
				videos.add(video);
				titles.add(video.title);
			}
			// Closed once the loop has read every row into VideoEntity objects.
			cursor.close();
		}
		ListView lv = (ListView) findViewById(R.id.lv_video);
		lv.setEmptyView(findViewById(R.id.tv_empty));
		lv.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, titles));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VideoEntity video = videos.get(position);
				setResult(RESULT_OK, new Intent().putExtra("path", video.filePath)
						.putExtra("dur", video.duration));
				finish();
			}
		});
	}

	/**
	 * Finishing without setResult gives the caller RESULT_CANCELED.
	 */
	public void back(View view) {
		finish();
	}
}
