/*
 * Builds Universal Image Loader display options that show the logo drawable for an empty URI or a
 * failed load, and cache images both in memory and on disk.
 */
package com.tellalor.hnq.metoo.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tellalor.hnq.metoo.R;

public class ImageOptions {

	/** 头像和图片 */
	public static DisplayImageOptions getOptions() {
		// Each call builds a new options object; in this variant the logo also shows while the
		// image loads.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.logo_uidemo)
				.showImageForEmptyUri(R.drawable.logo_uidemo)
				.showImageOnFail(R.drawable.logo_uidemo).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	/** 活动列表: the same without the loading picture. */
	public static DisplayImageOptions getacOptions() {
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logo_uidemo)
				.showImageOnFail(R.drawable.logo_uidemo).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}
}
