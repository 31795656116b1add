package www.jaioshi.com.fragment;

import android.support.v4.app.Fragment;

import com.lzy.okgo.callback.StringCallback;

import www.jaioshi.com.R;
import www.jaioshi.com.bean.home.index.DataBean;
import www.jaioshi.com.http.OkGoUtils;

/**
 * The information tab: HomeFrg's title strip and pager over the news categories of news_nav, with
 * one InfoFuYong article list per category.
 */
public class InformationFrg extends HomeFrg {

    public static InformationFrg newInstance() {
        InformationFrg mFragment = new InformationFrg();
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_frg;
    }

    @Override
    protected void initParams() {
        // getData sends its request through requestTabs below.
        getData();
    }

    @Override
    void requestTabs(StringCallback callback) {
        OkGoUtils.getNewsNav(getActivity(), "0", "1", callback);
    }

    /**
     * InfoFuYong reads the category id from the news bean it is given.
     */
    @Override
    Fragment newPage(DataBean tab) {
        // Only the id is set. All other fields stay null.
        www.jaioshi.com.bean.home.info.DataBean bean = new www.jaioshi.com.bean.home.info.DataBean();
        bean.setId(tab.getId());
        return InfoFuYong.getFuYong(bean);
    }
}
