/*
 * Shows the home screen's tab categories as a pager with a scrolling title strip. initParams sets
 * the header and calls getData, whose callback fills tabTitleList and, when it holds at least one
 * tab, calls addTabTitle. That builds one page per tab, gives the pager a FragmentAdapter and
 * builds the strip in initMagicIndicator, both reading the same tabTitleList. The header's right
 * button opens ClassifiAty with the list, and its result moves the pager to the chosen group. View
 * fields are set in onCreateView and cleared in onDestroyView, so callbacks check them before use.
 */
package www.jaioshi.com.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import www.jaioshi.com.activity.ClassifiAty;
import www.jaioshi.com.base.BaseFrg;
import www.jaioshi.com.bean.home.index.ChildBean;
import www.jaioshi.com.bean.home.index.DataBean;
import www.jaioshi.com.bean.home.index.TabTitleBean;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.ScaleTransitionPagerTitleView;

public class HomeFrg extends BaseFrg {
    /**
     * Sent as the index request's parameter, as the text "0"; nothing shown changes it.
     */
    private int defaultId = 0;

    private ArrayList<DataBean> tabTitleList = new ArrayList<>();//接口返回的数据
    private ArrayList<ChildBean> childLists = new ArrayList<>();//子类

    @BindView(R.id.tab_title_Tv)
    TextView tabTitleTv;//头部标题
    @BindView(R.id.menu_Iv)
    ImageView menuIv;//切换按钮
    @BindView(R.id.info_MI)
    MagicIndicator magicIndicator;
    @BindView(R.id.data_pager)
    ViewPager dataPager;

    /**
     * Pages in tab order: index i is the page for tabTitleList.get(i), so both lists have the same
     * length once addTabTitle has run.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    Unbinder unbinder;

    public HomeFrg() {
        // Required empty public constructor
    }

    public static HomeFrg newInstance() {
        HomeFrg mFragment = new HomeFrg();
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_frg;
    }

    @Override
    protected void initParams() {
        tabTitleTv.setText("教师真题");
        menuIv.setVisibility(View.VISIBLE);
        menuIv.setBackgroundResource(R.drawable.ic_classify);


        getData();
    }

    public void addTabTitle() {
        // With no tabs nothing is built and the pager keeps whatever adapter it had.
        if (tabTitleList.size() > 0) {

            // mFragmentList starts empty each time, so a view built again gets one page per tab.
            mFragmentList.clear();
            for (int i = 0; i < tabTitleList.size(); i++) {
                mFragmentList.add(newPage(tabTitleList.get(i)));
            }
            // The child fragment manager makes the pages nested fragments of this one, so they
            // follow its lifecycle.
            FragmentAdapter adapter = new FragmentAdapter(
                    getChildFragmentManager(), mFragmentList, tabTitleList);
            dataPager.setAdapter(adapter);

            initMagicIndicator();
        }

    }

    /**
     * Keeps references to the lists it is given, so the count comes from the page list and each
     * title from the tab at the same position.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;
        private List<DataBean> mList;

        public FragmentAdapter(FragmentManager fm, List<Fragment> mFragmentList, List<DataBean> mList) {
            super(fm);
            this.mFragmentList = mFragmentList;
            this.mList = mList;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment is yet kept for that
            // position, and reuses the one it added after that.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    /**
     * 获取接口数据
     */
    void getData() {
        requestTabs(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is dismissed before any early return, so it closes even when the
                // reply is dropped.
                dismissLoadingDialog();
                // A reply after onDestroyView finds the views unbound; the next view asks again.
                if (dataPager == null) {
                    return;
                }
                String data = response.body();
                // A body Gson cannot parse, or one that parses to null so getCode throws, lands in
                // the catch and gives the same toast.
                try {
                    TabTitleBean entity = mGson.fromJson(data, TabTitleBean.class);
                    // Code "1" marks success; any other code gives a toast and leaves the current
                    // tabs as they are.
                    if ("1".equals(entity.getCode())) {
                        // A successful reply with null or empty data changes nothing and shows no
                        // toast; otherwise the list is replaced, not appended to.
                        if (entity.getData() != null && entity.getData().size() > 0) {

                            tabTitleList.clear();
                            tabTitleList.addAll(entity.getData());

                            addTabTitle();
                        }
                    } else {
                        showToast("接口请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("接口请求失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoadingDialog();
                // The toast text is the raw body of the failed call.
                showToast(response.body());
            }
        });
    }

    /**
     * The request behind getData: the categories of the index call.
     */
    void requestTabs(StringCallback callback) {
        OkGoUtils.getIndex(getActivity(), String.valueOf(defaultId), callback);
    }

    /**
     * The page shown for one tab.
     */
    Fragment newPage(DataBean tab) {
        return HomeFragment.getFuYong(tab);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // A scroll pivot of 0.65 keeps the selected title at about 65 percent of the strip's width
        // when the strip scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setText(tabTitleList.get(index).getName());
                commonPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Each title captures its own index, so tapping the third title (index 2) calls
                // setCurrentItem(2).
                commonPagerTitleView.setOnClickListener(v -> dataPager.setCurrentItem(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 30 dp, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                // A 3 dp radius is half the 6 dp height, so the line's ends are fully round.
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#3F89F3"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scrolling and selection to the strip, so swiping pages
        // moves the highlighted title too.
        ViewPagerHelper.bind(magicIndicator, dataPager);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the view that super.onCreateView returns, and the unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view, which the null check on dataPager in the callback relies
        // on; a second call would throw.
        unbinder.unbind();
    }

    @OnClick(R.id.tab_right_RL)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tab_right_RL:
                // Opening the picker needs at least one loaded tab. The whole tab list goes along
                // under the key "list", with request code 1010.
                if (tabTitleList.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ClassifiAty.class);
                    intent.putExtra("list", tabTitleList);
                    startActivityForResult(intent, 1010);
                } else {
                    showToast("未获取到分类数据!");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode, not requestCode, with 1010. The picked group's page is shown (the
        // strip follows the pager); the child id is read but not used.
        if (resultCode == 1010) {
            String groupId = data.getStringExtra("groupId");
            data.getStringExtra("childId");
            // The loop does not stop at a match. With ids "3", "7", "9" and groupId "7" it selects
            // page 1, and if two tabs shared an id the later one would win.
            for (int i = 0; i < tabTitleList.size(); i++) {
                if (tabTitleList.get(i).getId().equals(groupId)) {
                    dataPager.setCurrentItem(i);
                }
            }
        }
    }
}
