/*
 * Sets up a help center screen: initParams gives the toolbar a white background, a dark back icon
 * and a coloured title. Tapping the back icon finishes the activity. initParams reads the bound
 * view fields, so binding must happen before it runs.
 */
package www.jaioshi.com.activity.my;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.view.KevinExpandableListView;

public class HelpCenterAty extends BaseAty {
    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.tab_title_Tv)
    TextView tabTitleTv;
    @BindView(R.id.tab_LLT)
    LinearLayout tabLLT;

    @BindView(R.id.expand_Lv)
    KevinExpandableListView expandLv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center_aty;
    }

    @Override
    protected void initParams() {
        tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
        tabLLT.setBackgroundColor(getResources().getColor(R.color.white));
        tabTitleTv.setTextColor(getResources().getColor(R.color.app_title_color));
        tabTitleTv.setText("帮助中心");
    }


    @OnClick(R.id.tab_back_Iv)
    public void onViewClicked() {
        finish();
    }
}
