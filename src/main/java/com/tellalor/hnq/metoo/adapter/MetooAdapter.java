/*
 * Binds a list of User objects to rows of the metoo_index_list layout, each showing an avatar, two
 * user texts and status labels. getView inflates or reuses a row, caches its children in a
 * ViewHolder kept as the row's tag, then fills it from the item at that position. Status "0" and
 * "1" each set their own labels and an avatar click that opens DetailActivity. Only status "1"
 * also shows the header block, sized from the cell width given to the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.domain.User;
import com.tellalor.hnq.metoo.tiyan.DetailActivity;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.ImageOptions;
import com.tellalor.hnq.metoo.widget.ScaleImageView;

import java.util.List;

public class MetooAdapter extends ArrayAdapter<User> {

	/**
	 * The click handlers cast this to Activity to start DetailActivity, so the adapter must be
	 * built with an Activity context.
	 */
	private Context context;
	private LayoutInflater inflater;
	int cellWidth = 0;
	int cellHeight = 0;
	
	public MetooAdapter(Context context, int textViewResourceId, List<User> objects,int mcellWidth) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.cellWidth = mcellWidth;
		// Height is width minus 5 only when the width exceeds 5, so a width of 200 gives 200 by
		// 195, while 5 or less leaves the height at 0.
		if(mcellWidth > 5){
			this.cellHeight = mcellWidth - 5;
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.metoo_index_list, null);
		}

		// A freshly inflated row has no tag, so the lookups below run once per row view and later
		// binds reuse the cached holder.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();

			holder.name = (TextView) convertView
					.findViewById(R.id.f_name);
			
			holder.top_layout = (RelativeLayout) convertView
					.findViewById(R.id.l_top);
			
			holder.nname = (TextView) convertView
					.findViewById(R.id.f_name);
			holder.nnamem = (TextView) convertView
					.findViewById(R.id.f_namem);
			holder.nname1 = (TextView) convertView
					.findViewById(R.id.f_name1);
			holder.nnamem1 = (TextView) convertView
					.findViewById(R.id.f_namem1);
			holder.avatar = (ScaleImageView) convertView
					.findViewById(R.id.zaina_avatar);

			holder.list_item_layout = (RelativeLayout) convertView
					.findViewById(R.id.list_item_layout);
			
			//设置粗略的图片大小。
			holder.avatar.setImageWidth(180);
			holder.avatar.setImageHeight(180);
			convertView.setTag(holder);
		}

		final User user = getItem(position);

		ImageLoader.getInstance().displayImage(
				user.getHeaderurl(),
				holder.avatar, ImageOptions.getOptions());

		holder.nnamem.setText(user.getJme());
		holder.nnamem1.setText(user.getJtoo());

		// equals is called on the user's status, so every User needs a non-null status here.
		if (user.getStatus().equals("0")) {
			holder.nname.setText("正在为");
			holder.nname1.setText("快乐匹配");
			holder.avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A user without a header URL opens nothing; otherwise the detail screen gets
					// the hid, "isme" "0" and "hstatus" "-1".
					if (!CommonUtils.isNullOrEmpty(user.getHeaderurl())) {
						((Activity) context)
								.startActivity(new Intent(
										context,
										DetailActivity.class).putExtra(
										"hid", user.getHid()).putExtra(
										"isme", "0").putExtra("hstatus",
										"-1"));

					}
				}
			});
		}
		// Hidden first on every bind so that a reused row that last held a status "1" user does
		// not keep its header visible.
		holder.top_layout.setVisibility(View.GONE);
		if (user.getStatus().equals("1")) {
			holder.nname.setText("已经为");
			holder.nname1.setText("成功匹配");
			holder.top_layout.setVisibility(View.VISIBLE);
			// Replaces the header's layout params with the size derived in the constructor.
			holder.top_layout.setLayoutParams(new RelativeLayout.LayoutParams(cellWidth,cellHeight));
			holder.avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same launch as the status "0" branch except that "isme" is "3".
					if (!CommonUtils.isNullOrEmpty(user.getHeaderurl())) {
						((Activity) context)
								.startActivity(new Intent(
										context,
										DetailActivity.class).putExtra(
										"hid", user.getHid()).putExtra(
										"isme", "3").putExtra("hstatus",
										"-1"));

					}
				}
			});
			
		}
		return convertView;
	}

	/**
	 * Looks up a string resource through the context passed in, not the stored one.
	 */
	String getStrng(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	private static class ViewHolder {
		/** 我的头像 */
		ScaleImageView avatar;
		/** 我的名字  */
		TextView name;
		/** 我的地址 */
		TextView city;
		TextView nname;
		TextView nnamem;
		TextView nname1;
		TextView nnamem1;
		TextView message;
		/** 首部 */
		RelativeLayout top_layout;
		/** 显示消息时间 */
		TextView time;
		/** 未读状态 */
		TextView unreadLabel;
		/** 整个list中每一行总布局 */
		RelativeLayout list_item_layout;
		/** 消息发送失败 */
		TextView msgState;
	}
}
