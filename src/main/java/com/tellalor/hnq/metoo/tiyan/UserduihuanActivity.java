/*
 * Shows three strings from the launching Intent, stored under "dj", "jf" and "fmn", in text views.
 * It keeps the "hid" extra and passes it on when doduihuan opens DoduihuanActivity. The top-more
 * icon opens a PopMenu whose item clicks only close the menu. back and doduihuan take a View,
 * which is the signature of handlers bound from a layout's onClick.
 */
package com.tellalor.hnq.metoo.tiyan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaseActivity;
import com.tellalor.hnq.metoo.activity.DoduihuanActivity;
import com.tellalor.hnq.metoo.widget.PopMenu;

public class UserduihuanActivity extends BaseActivity {
	
	
	private TextView dengji;
	private TextView jifen;
	private TextView jine;
	private String dj,jf,fmn;
	private PopMenu popMenu;
	private ImageView topmore;
	private String muid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiyan_user_duihuan);
		// getStringExtra returns null when the extra is absent; the value is stored unchanged and
		// doduihuan forwards it as-is.
		muid=this.getIntent().getStringExtra("hid");
		
		dj=this.getIntent().getStringExtra("dj");
		jf=this.getIntent().getStringExtra("jf");
		fmn=this.getIntent().getStringExtra("fmn");
		dengji=(TextView)this.findViewById(R.id.tv_djs);
		jifen=(TextView)this.findViewById(R.id.tv_jfs);
		jine=(TextView)this.findViewById(R.id.jine);
		dengji.setText(dj);
		jifen.setText(jf);
		jine.setText(fmn);
		popMenu = new PopMenu(this);
        popMenu.addItems(new String[] {getString(R.string.account), getString(R.string.about), getString(R.string.set),
                getString(R.string.helps)});
        popMenu.setOnItemClickListener(popmenuItemClickListener);
        topmore = (ImageView) findViewById(R.id.top_more);
        // 打开popmenu
        topmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMenu.showAsDropDown(v);
            }
        });
	}

    /**
     * This is a field initializer, so the listener already exists when onCreate passes it to the
     * menu; the clicked position is never read.
     */
    AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            popMenu.dismiss();
        }
    };
	public void back(View view) {
		finish();
	}
	public void doduihuan(View view) {
		startActivity(new Intent(this, DoduihuanActivity.class).putExtra("hid",muid));
	}
}
