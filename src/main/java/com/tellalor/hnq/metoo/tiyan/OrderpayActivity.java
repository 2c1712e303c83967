/*
 * Offers two ways to pay for the package chosen in OrderActivity. onCreate reads hid, tmy and tnm
 * from the launching Intent and passes all three unchanged to AlipayActivity or PayActivity,
 * depending on which row is tapped. This page stays open beneath the payment screen, so going back
 * returns here. Picking a top-bar menu item only closes the menu.
 */
package com.tellalor.hnq.metoo.tiyan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.AlipayActivity;
import com.tellalor.hnq.metoo.activity.BaseActivity;
import com.tellalor.hnq.metoo.activity.PayActivity;
import com.tellalor.hnq.metoo.widget.PopMenu;

public class OrderpayActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiyan_order_pay);
		// A missing extra yields null here, replacing the field defaults "0" and "A", and that
		// null is forwarded as it is.
		hid=this.getIntent().getStringExtra("hid");
		tmy=this.getIntent().getStringExtra("tmy");
		tnm=this.getIntent().getStringExtra("tnm");
		// top bar 中点击弹出菜单
		popMenu = new PopMenu(this);
		popMenu.addItems(new String[] { getString(R.string.account),
				getString(R.string.about), getString(R.string.set),
				getString(R.string.helps) });

		popMenu.setOnItemClickListener(popmenuItemClickListener);

		topmore = (ImageView) findViewById(R.id.top_more);

		topmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popMenu.showAsDropDown(v);
			}
		});

		// Both payment rows send the same three extras and differ only in the activity they open.
		pay_alipay =(RelativeLayout) this.findViewById(R.id.pay_alipay);
		
		pay_alipay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(
						new Intent(OrderpayActivity.this, AlipayActivity.class)
						.putExtra("hid", hid)
						.putExtra("tnm", tnm).putExtra("tmy", tmy));
					
			}
		});
		
		pay_wxpay =(RelativeLayout) this.findViewById(R.id.pay_wxpay);
		pay_wxpay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(
						new Intent(OrderpayActivity.this, PayActivity.class)
						.putExtra("hid", hid)
						.putExtra("tnm", tnm).putExtra("tmy", tmy));
			}
		});

	}

	private PopMenu popMenu;

	private ImageView topmore;
	
	private RelativeLayout pay_alipay,pay_wxpay;

	/**
	 * The initializers apply only until onCreate overwrites them from the Intent.
	 */
	private String hid = null;
	private String tmy = "0";
	private String tnm = "A";

	/**
	 * Its public (View) signature fits an XML onClick handler; it only closes the page.
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * Every menu item has the same effect: the menu closes and nothing else happens.
	 */
	AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			popMenu.dismiss();
		}
	};
}
