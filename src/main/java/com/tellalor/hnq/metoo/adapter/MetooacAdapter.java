/*
 * Binds a list of User objects to rows of the metoo_activity_list layout. Each row shows an avatar
 * and four user texts, and getView reuses row views through a ViewHolder kept as the tag. Status
 * "0" shows the text and image marked "no" and hides the "ok" image. Every other status does the
 * reverse. Both branches attach a row click that opens DetailActivity, with "isme" set to "0" or
 * "3".
 */
package com.tellalor.hnq.metoo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.domain.User;
import com.tellalor.hnq.metoo.tiyan.DetailActivity;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.ImageOptions;

import java.util.List;

public class MetooacAdapter extends ArrayAdapter<User> {

	/**
	 * Cast to Activity when a row is clicked, so it must be an Activity for the click to start the
	 * detail screen.
	 */
	private Context context;
	private LayoutInflater inflater;

	public MetooacAdapter(Context context, int textViewResourceId,
			List<User> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.metoo_activity_list, null);
		}

		// The tag is null only for a row view that has not been bound before, so the findViewById
		// lookups run once per view.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();

			holder.name = (TextView) convertView.findViewById(R.id.me_me);
			holder.nname = (TextView) convertView.findViewById(R.id.me_too);
			holder.nnamem = (TextView) convertView
					.findViewById(R.id.zaina_city);
			holder.nname1 = (TextView) convertView
					.findViewById(R.id.zaina_time);
			holder.nnamem1 = (TextView) convertView
			.findViewById(R.id.mstatus_notext);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.zaina_avatar);
			holder.mstatus_no = (ImageView) convertView
					.findViewById(R.id.mstatus_no);
			holder.mstatus_ok = (ImageView) convertView
					.findViewById(R.id.mstatus_ok);
			
			holder.list_item_layout = (RelativeLayout) convertView
					.findViewById(R.id.list_item_layout);
			convertView.setTag(holder);
		}


		final User user = getItem(position);

		// Fills the two user texts, the street text and the last time text on every bind, so
		// recycled rows never show the previous user's values.
		holder.name.setText(user.getJme());
		holder.nname.setText(user.getJtoo());
		holder.nnamem.setText(user.getJiedao());
		holder.nname1.setText(user.getLasttime());

		// Uses the getacOptions image settings, not the getOptions ones used by the index
		// adapters.
		ImageLoader.getInstance().displayImage(
				user.getHeaderurl(),
				holder.avatar, ImageOptions.getacOptions());
		

		// Only "0" counts as the first case; any other status, including unexpected values, falls
		// into the else branch, while a null status throws here.
		if (user.getStatus().equals("0")) {
			holder.nnamem1.setVisibility(View.VISIBLE);
			holder.mstatus_no.setVisibility(View.VISIBLE);
			holder.mstatus_ok.setVisibility(View.GONE);
			// The listener is set on the whole row and replaced on each bind in both branches, so
			// a recycled row always opens the current user.
			holder.list_item_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The launch only happens when the user has a header URL, passing hid, "isme"
					// "0" and "hstatus" "-1".
					if(!CommonUtils.isNullOrEmpty(user.getHeaderurl())){
					((Activity) context).startActivity(new Intent(
							context, DetailActivity.class)
							.putExtra("hid", user.getHid()).putExtra("isme", "0").putExtra("hstatus", "-1"));
				
					}
				}
			});
		} else {
			holder.nnamem1.setVisibility(View.GONE);
			holder.mstatus_no.setVisibility(View.GONE);
			holder.mstatus_ok.setVisibility(View.VISIBLE);
			holder.list_item_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same guard and extras as the status "0" click, except that "isme" is "3".
					if(!CommonUtils.isNullOrEmpty(user.getHeaderurl())){
						((Activity) context).startActivity(new Intent(
								context, DetailActivity.class)
								.putExtra("hid", user.getHid()).putExtra("isme", "3").putExtra("hstatus", "-1"));
					
						}
				}
			});
		}

		return convertView;
	}

	String getStrng(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * Holds one row's child views after the first lookup; getView reads it from the row's tag.
	 */
	private static class ViewHolder {
		/** 我的头像 */
		ImageView avatar;
		/** 我的名字  */
		TextView name;
		/** 我的地址 */
		TextView city;
		TextView nname;
		TextView nnamem;
		TextView nname1;
		TextView nnamem1;
		TextView message;
		/** 显示消息时间 */
		TextView time;
		/** 未读状态 */
		TextView unreadLabel;
		/** 整个list中每一行总布局 */
		RelativeLayout list_item_layout;
		/** 消息发送失败 */
		TextView msgState;
		/** 首部 */
		RelativeLayout top_layout;
		ImageView mstatus_no;
		ImageView mstatus_ok;
	}
}
