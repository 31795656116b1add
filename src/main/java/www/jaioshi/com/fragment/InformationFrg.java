package www.jaioshi.com.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseFrg;
import www.jaioshi.com.bean.home.index.DataBean;
import www.jaioshi.com.bean.home.index.TabTitleBean;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.ScaleTransitionPagerTitleView;

/**
 * The information tab: one InfoFuYong article list per news category from news_nav, in a ViewPager
 * under a MagicIndicator title strip, as HomeFrg does for the home categories.
 */
public class InformationFrg extends BaseFrg {

    private List<DataBean> tabTitleList = new ArrayList<>();//资讯分类
    private List<Fragment> mFragmentList = new ArrayList<>();

    @BindView(R.id.tab_title_Tv)
    TextView tabTitleTv;//头部标题
    @BindView(R.id.info_MI)
    MagicIndicator magicIndicator;
    @BindView(R.id.data_pager)
    ViewPager dataPager;

    public InformationFrg() {
        // Required empty public constructor
    }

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
        tabTitleTv.setText("资讯");
        getData();
    }

    /**
     * 获取资讯分类
     */
    private void getData() {
        OkGoUtils.getNewsNav(getActivity(), "0", "1", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    TabTitleBean entity = mGson.fromJson(response.body(), TabTitleBean.class);
                    if ("1".equals(entity.getCode())) {
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            tabTitleList.addAll(entity.getData());
                            addTabTitle();
                        }
                    } else {
                        showToast("接口请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast(response.body());
            }
        });
    }

    /**
     * One InfoFuYong per category; InfoFuYong reads the category id from the news bean it is given.
     */
    private void addTabTitle() {
        for (DataBean category : tabTitleList) {
            www.jaioshi.com.bean.home.info.DataBean bean = new www.jaioshi.com.bean.home.info.DataBean();
            bean.setId(category.getId());
            mFragmentList.add(InfoFuYong.getFuYong(bean));
        }
        dataPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitleList.get(position).getName();
            }
        });
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setText(tabTitleList.get(index).getName());
                commonPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                commonPagerTitleView.setOnClickListener(v -> dataPager.setCurrentItem(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#3F89F3"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, dataPager);
    }
}
