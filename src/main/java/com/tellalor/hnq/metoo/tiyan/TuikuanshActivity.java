/*
 * Shows the static tiyan_tuikuansh layout with a top-right drop-down menu; choosing any menu item
 * only closes the menu.
 */
package com.tellalor.hnq.metoo.tiyan;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaseActivity;
import com.tellalor.hnq.metoo.widget.PopMenu;

public class TuikuanshActivity extends BaseActivity {

    private PopMenu popMenu;
    private ImageView topmore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiyan_tuikuansh);

        popMenu = new PopMenu(this);
        popMenu.addItems(new String[]{getString(R.string.account),getString(R.string.about), getString(R.string.set),getString(R.string.helps)});
        popMenu.setOnItemClickListener(popmenuItemClickListener);

        topmore = (ImageView)findViewById(R.id.top_more);
        topmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popMenu.showAsDropDown(v);
            }
        });

    }


    /**
     * The item's position is not used; the listener only dismisses the menu.
     */
    AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, final View view,
                                int position, long id) {


            popMenu.dismiss();

        }

    };
    
     
    public void back(View view) {
        finish();
    }
    
    
    
}
