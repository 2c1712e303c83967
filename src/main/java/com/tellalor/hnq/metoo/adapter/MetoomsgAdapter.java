/*
 * Lists Msgs items as rows from the msglist_item layout, each showing the message info as its
 * title and a tip image when the status is not "1". Clicking a row with status "0" lowers the
 * unread count stored in PreferenceUtils, floored at zero. It then opens MsgdetailActivity with
 * the message id.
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

import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.MsgdetailActivity;
import com.tellalor.hnq.metoo.domain.Msgs;
import com.tellalor.hnq.metoo.utils.PreferenceUtils;

import java.util.List;

/**
 * 消息中心
 * 
 */
public class MetoomsgAdapter extends ArrayAdapter<Msgs> {

	/**
	 * Cast to Activity on row click, so the adapter must be built with an Activity context.
	 */
	private Context context;
	private LayoutInflater inflater;

	public MetoomsgAdapter(Context context, int textViewResourceId, List<Msgs> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.msglist_item, null);
		}

		// A new row has no tag yet, so its three child views are looked up once and cached.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();

			holder.title = (TextView) convertView.findViewById(R.id.m_title);
			holder.mtip = (ImageView) convertView.findViewById(R.id.m_tip);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.m_item_layout);
			convertView.setTag(holder);
		}
		
		final Msgs msgs = getItem(position);

		// Any status other than "1" keeps the tip visible; a null status throws on equals.
		if(msgs.getStatus().equals("1")){
			holder.mtip.setVisibility(View.GONE);
		}else{
			holder.mtip.setVisibility(View.VISIBLE);
		}
		holder.title.setText(msgs.getInfo());
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (msgs.getStatus().equals("0")) {// 0是未读消息
					// The stored count is read fresh on each click, and then decremented only
					// while above zero. For example 3 becomes 2, and 0 stays 0.
					int mnum = PreferenceUtils.getInstance(context)
							.getSettingUserMsgnum();
					if (mnum > 0) {
						mnum = mnum - 1;// 未读消息要-1
						PreferenceUtils.getInstance(context)
								.setSettingUserMsgnum(mnum);
					}
				}
				((Activity) context)
				.startActivity(new Intent(
						context, MsgdetailActivity.class).putExtra(
								"mid", msgs.getMsgid()));
			}
		});
		return convertView;
	}

	String getStrng(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * Cached child views of one message row, kept as the row's tag.
	 */
	private static class ViewHolder {
		ImageView mtip;
		TextView title;
		RelativeLayout itemLayout;
	}
}
