/*
 * Wraps a ListView in a PopupWindow. Items added through addItems show as rows, a caller's
 * listener handles taps, and showAsDropDown opens the list under a given view. The adapter reads
 * the same list that addItems fills, so the rows follow it after notifyDataSetChanged.
 */
package com.tellalor.hnq.metoo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The top bar's drop-down menu: a PopupWindow holding a list of its items.
 */
public class PopMenu {

	private final ArrayList<String> itemList = new ArrayList<String>();
	private final ArrayAdapter<String> adapter;
	private final ListView listView;
	private final PopupWindow popupWindow;

	public PopMenu(Context context) {
		adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, itemList);
		listView = new ListView(context);
		listView.setAdapter(adapter);
		listView.setBackgroundColor(Color.WHITE);
		// The width is a fixed 360 pixels and the height wraps the rows.
		popupWindow = new PopupWindow(listView, 360,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a background set, focusable and outside-touchable let a touch outside the popup or
		// the back key close it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}

	public void addItems(String[] items) {
		// Items pile up across calls and duplicates are kept; nothing here removes them.
		itemList.addAll(Arrays.asList(items));
		adapter.notifyDataSetChanged();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		// A tap does not close the popup here; the listener has to call dismiss.
		listView.setOnItemClickListener(listener);
	}

	public void showAsDropDown(View parent) {
		popupWindow.showAsDropDown(parent);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
