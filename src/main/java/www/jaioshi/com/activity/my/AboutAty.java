/*
 * Shows an about screen: initParams styles the toolbar, sets the title and fills the version label
 * from StringTools.getAppVersionName. Tapping the back icon finishes the activity. initParams
 * reads the @BindView fields, so they must be bound before it runs.
 */
package www.jaioshi.com.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.utils.StringTools;

public class AboutAty extends BaseAty {


    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.tab_title_Tv)
    TextView tabTitleTv;
    @BindView(R.id.version_Tv)
    TextView versionTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_aty;
    }

    @Override
    protected void initParams() {
        tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
        tabTitleTv.setTextColor(getResources().getColor(R.color.app_title_color));
        tabTitleTv.setText("关于我们");
        // The label is the word "Version" joined directly to the version name, with no space
        // between them.
        versionTv.setText("Version" + StringTools.getAppVersionName(this));
    }


    @OnClick(R.id.tab_back_Iv)
    public void onViewClicked(View view) {
        // The back icon is the only view routed to this handler, so its case is the only one
        // handled.
        switch (view.getId()) {
            case R.id.tab_back_Iv:
                finish();
                break;
        }
    }
}
