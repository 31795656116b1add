/*
 * Home page fragment for one category: it takes a category bean through its arguments, shows the
 * category's banner images in two carousels with an express banner ad, and lists articles in a
 * paged, pull-to-refresh list. initParams fills the banners through iniData, and iniData starts
 * the ad load by way of showBanner, iniTTAd and loadBannerAd only when there are images.
 * initInfoList then builds the list. getData fetches page number page for the category id and
 * appends to articlesBeans, the list the adapter shows; refresh resets to page 1 and load-more
 * steps forward. Each tile click opens an activity, passing the category id and a mode string.
 */
package www.jaioshi.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import www.jaioshi.com.R;
import www.jaioshi.com.activity.AnswerAty;
import www.jaioshi.com.activity.MonikaoshiAty;
import www.jaioshi.com.activity.MyAnswerAty;
import www.jaioshi.com.activity.home.InfoDetailsAty;
import www.jaioshi.com.activity.home.InforListAty;
import www.jaioshi.com.activity.home.TeachingListAty;
import www.jaioshi.com.base.BaseFrg;
import www.jaioshi.com.base.TTAdManagerHolder;
import www.jaioshi.com.bean.home.index.CategoryBannerBean;
import www.jaioshi.com.bean.home.index.DataBean;
import www.jaioshi.com.bean.home.info.InfoListBean;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.StringTools;
import www.jaioshi.com.view.GlideImageLoader;
import www.jaioshi.com.view.dialog.DislikeDialog;

public class HomeFragment extends BaseFrg {
    @BindView(R.id.banner_FL)
    FrameLayout bannerFL;
    Unbinder unbinder;
    @BindView(R.id.banner_Iv)
    ImageView bannerIv;
    @BindView(R.id.first_banner)
    Banner firstBanner;
    @BindView(R.id.second_banner)
    Banner secondBanner;
    /**
     * Read from the arguments in onCreate and then used without a null check by iniData,
     * initInfoList and every tile click, so the fragment has to be built through getFuYong with a
     * non-null bean.
     */
    DataBean dataBean;
    @BindView(R.id.collection_L)
    LinearLayout collection_L;
    @BindView(R.id.collection_LLT2)
    LinearLayout collection_LLT2;

    @BindView(R.id.info_Rv)
    RecyclerView infoRv;
    @BindView(R.id.info_SRF)
    SmartRefreshLayout infoSRF;
    @BindView(R.id.no_msg_empty_rl)
    RelativeLayout noMsgEmptyRl;
    @BindView(R.id.no_msg_tv)
    TextView noMsgTv;
    private Intent intent;

    /**
     * Created in initInfoList around articlesBeans itself, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter baseQuickAdapter;

    @BindView(R.id.simulate_Tv)
    TextView simulateTv;

    /**
     * Stores the bean in the arguments under the key "string", the same key onCreate reads back;
     * arguments are kept when Android recreates the fragment, so the bean survives that too.
     */
    public static HomeFragment getFuYong(DataBean dataBean) {
        HomeFragment myFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("string", dataBean);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created without getFuYong, in which case dataBean stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (DataBean) bundle.getSerializable("string");
        }
    }

    @Override
    protected void initParams() {
        // iniData must run first; it may start the ad load through showBanner, while initInfoList
        // requests the first list page.
        iniData();
        initInfoList();
    }

    /**
     * Builds the list of image URLs from the category banners. With at least one image, both
     * carousels get the list and the ad load starts, the placeholder image is hidden and the first
     * carousel shown. With a null or empty list the placeholder shows, the first carousel is
     * hidden and no ad is requested. secondBanner's visibility is not changed here in either case.
     */
    private void iniData() {
        List<CategoryBannerBean> category_banner = dataBean.getCategory_banner();
        List<String> list = new ArrayList<>();
        if (category_banner != null && category_banner.size() > 0) {
            for (CategoryBannerBean categoryBannerBean : category_banner) {
                list.add(categoryBannerBean.getImage());
            }
            showBanner(list);
            bannerIv.setVisibility(View.GONE);
            firstBanner.setVisibility(View.VISIBLE);
        } else {
            bannerIv.setVisibility(View.VISIBLE);
            firstBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; any use of them before this line
        // finds null.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no ad was ever loaded, as after an empty banner list, an ad error or an empty
        // ad result.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The carousels stop auto-play when the fragment stops; the fields are null once the view
        // has been unbound.
        if (firstBanner != null) {
            firstBanner.stopAutoPlay();
        }
        if (secondBanner != null) {
            secondBanner.stopAutoPlay();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @OnClick({R.id.collection_L, R.id.collection_LLT2, R.id.single_choice_LLT, R.id.multiple_choice_LLT, R.id.teaching_material_LLT, R.id.information_LLT, R.id.wrong_LLT, R.id.collection_LLT})
    public void onViewClicked(View view) {
        // Each tile sends the category id under "id". AnswerAty gets isWho "single", "multiple" or
        // "daily", and MyAnswerAty gets page_type "2" from the collection tile or "3" from the
        // wrong tile. Each case declares its own local intent, which hides the field of the same
        // name.
        switch (view.getId()) {

            case R.id.single_choice_LLT: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AnswerAty.class);
                intent.putExtra("isWho", "single");
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
                break;
            }
            case R.id.multiple_choice_LLT: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AnswerAty.class);
                intent.putExtra("isWho", "multiple");
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
                break;
            }
            case R.id.collection_LLT: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyAnswerAty.class);
                intent.putExtra("page_type", "2");
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
                break;
            }
            case R.id.teaching_material_LLT: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TeachingListAty.class);
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
                break;
            }
            case R.id.information_LLT: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), InforListAty.class);
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
                break;
            }
            case R.id.wrong_LLT: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyAnswerAty.class);
                intent.putExtra("page_type", "3");
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
                break;
            }

            case R.id.collection_L: {  //每日一考
                Intent intent = new Intent();
                intent.setClass(getActivity(), AnswerAty.class);
                intent.putExtra("isWho", "daily");
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
                break;
            }
            case R.id.collection_LLT2: {  //我的模拟考试
                Intent intent = new Intent();
                intent.setClass(getActivity(), MonikaoshiAty.class);
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Both carousels get the same image list and click listeners that do nothing; start is called
     * after the images and loader are set. The ad is loaded last, so it is requested only on this
     * path.
     */
    private void showBanner(List<String> bannerList) {
        firstBanner.setImages(bannerList);
        firstBanner.setImageLoader(new GlideImageLoader());
        firstBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        firstBanner.start();
        secondBanner.setImages(bannerList);
        secondBanner.setImageLoader(new GlideImageLoader());
        secondBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        secondBanner.start();

        iniTTAd();
    }

    TTAdNative mTTAdNative;
    /**
     * The single loaded ad; it is kept so onDestroyView can destroy it.
     */
    TTNativeExpressAd mTTAd;

    private void iniTTAd() {
        // The ad native has to exist before loadBannerAd, which uses mTTAdNative without a check.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        loadBannerAd();
    }

    /**
     * Requests one express banner ad whose code id comes from the string resource indexcenter,
     * with an accepted size of 1080 by 150; the result arrives asynchronously in the listener
     * below.
     */
    private void loadBannerAd() {
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getString(R.string.indexcenter))
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 150)
                .build();

        //step5:请求广告，加载广告后，结果会回调到广告请求监听器NativeExpressAd.NativeExpressAdListener中
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // On any ad error the container is emptied and hidden, so no blank space stays in
                // the layout; once the page's view is destroyed there is none to empty.
                if (bannerFL == null) {
                    return;
                }
                bannerFL.removeAllViews();
                bannerFL.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                //step6.填充容器; not once the page's view is destroyed
                if (ads == null || ads.size() == 0 || bannerFL == null) {
                    return;
                }
                bannerFL.setVisibility(View.VISIBLE);
                // Only the first ad is used, in line with the ad count of 1 requested; 30 * 1000
                // gives a slide interval of 30000.
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000);
                // The listener is bound before render because the rendered view is delivered
                // through onRenderSuccess.
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Makes the "downloading" toast show once per fragment instance; it is never reset, so later
     * downloads do not show it again.
     */
    boolean mHasShowDownloadActive = false;

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clears the container first so it holds only the newly rendered ad view.
                bannerFL.removeAllViews();
                bannerFL.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only ads whose interaction type is download get the download listener; other types
        // return after the dislike binding.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    showToast("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                showToast("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                showToast("下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                showToast("安装完成，点击图片打开");
            }
        });
    }

    /**
     * 设置广告的不喜欢
     *
     * @param ad
     * @param customStyle 是否自定义样式
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With customStyle true, a DislikeDialog is built from the ad's filter words, and nothing
        // is bound if there are none. With false, the SDK's default dislike dialog is tied to the
        // activity. Either choice hides the ad container once a reason is picked.
        if (customStyle) {
            //使用自定义模板中的dialog
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getContext(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    bannerFL.removeAllViews();
                    bannerFL.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                bannerFL.removeAllViews();
                bannerFL.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Backing list of the adapter: cleared on refresh and when the list is rebuilt, appended to on
     * each successful page.
     */
    private List<www.jaioshi.com.bean.home.info.DataBean> articlesBeans = new ArrayList<>();
    /**
     * 1-based page number, sent to the server as a string.
     */
    private int page = 1;
    /**
     * Copied from dataBean in initInfoList; getData sends String.valueOf(id), so a null id would
     * go out as the text "null".
     */
    private String id;

    protected void initInfoList() {
        infoRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        id = dataBean.getId();
        // The pager rebuilds this view when it comes back, so the list starts again from page 1.
        page = 1;
        articlesBeans.clear();
        getData();
        // Each row falls back to a local drawable, "暂无" or "浏览 0" when the image, title, time or
        // hit count is empty.
        baseQuickAdapter = new BaseQuickAdapter<www.jaioshi.com.bean.home.info.DataBean, BaseViewHolder>(R.layout.item_information_list, articlesBeans) {
            @Override
            protected void convert(BaseViewHolder helper, www.jaioshi.com.bean.home.info.DataBean item) {
                SimpleDraweeView info_sdv = helper.getView(R.id.info_SDV);
                TextView title_tv = helper.getView(R.id.title_Tv);
                TextView time_tv = helper.getView(R.id.time_Tv);
                TextView views_tv = helper.getView(R.id.views_Tv);

                if (!StringTools.isEmpty(item.getImage())) {
                    info_sdv.setImageURI(item.getImage());
                } else {
                    StringTools.loadResPic(HomeFragment.this.getActivity(), info_sdv, R.drawable.ic_manage_projects);
                }

                if (!StringTools.isEmpty(item.getPost_title())) {
                    title_tv.setText(item.getPost_title());
                } else {
                    title_tv.setText("暂无");
                }

                if (!StringTools.isEmpty(item.getPublished_time())) {
                    time_tv.setText(item.getPublished_time());
                } else {
                    time_tv.setText("暂无");
                }

                if (!StringTools.isEmpty(item.getPost_hits())) {
                    views_tv.setText("浏览 " + item.getPost_hits());
                } else {
                    views_tv.setText("浏览 0");
                }

            }
        };
        infoRv.setAdapter(baseQuickAdapter);
        // The click position is used directly as an index into articlesBeans, the list the adapter
        // displays.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), InfoDetailsAty.class);
            intent.putExtra("isWho", "infofuyong");
            intent.putExtra("id", articlesBeans.get(position).getId());
            startActivity(intent);
        });
        infoSRF.setOnRefreshListener(refreshLayout -> {
            // The list is cleared, and the adapter told, before fetching, so it stays empty until
            // the response arrives.
            page = 1;
            articlesBeans.clear();
            baseQuickAdapter.notifyDataSetChanged();
            getData();
        });
        infoSRF.setOnLoadmoreListener(refreshLayout -> {
            // page is raised before the request and lowered again if the request fails.
            page++;
            getData();
        });
    }

    /**
     * Shows the loading dialog, then requests the current page for the category. Both callbacks
     * call endRefreshLoadMore, so the dialog and any refresh or load-more spinner end whichever
     * way the request finishes.
     */
    private void getData() {
        showLoadingDialog();
        OkGoUtils.getSingleNew(getActivity(), String.valueOf(id), String.valueOf(page), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Runs before the null check so the loading dialog is dismissed even after the
                // view is gone; endRefreshLoadMore checks infoSRF itself.
                endRefreshLoadMore();
                // A reply that comes after the page's view is destroyed finds its views unbound.
                if (infoSRF == null) {
                    return;
                }
                String result = response.body();
                try {
                    InfoListBean infoBean = mGson.fromJson(result, InfoListBean.class);
                    // The reply code is compared as the string "1"; any other code only shows the
                    // server's message and leaves the list as it was.
                    if ("1".equals(infoBean.getCode())) {
                        List<www.jaioshi.com.bean.home.info.DataBean> infoList = infoBean.getData();
                        // An empty first page shows the empty view. An empty later page only shows
                        // the message, and page is not lowered: if page 3 comes back empty, page
                        // stays 3 and the next pull-up asks for 4. A null data list throws here
                        // and lands in the catch.
                        if (infoBean.getData().size() < 1 && page == 1) {
                            showToast("未获取到数据！");
                            noMsgEmptyRl.setVisibility(View.VISIBLE);
                        } else if (infoBean.getData().size() < 1 && page != 1) {
                            showToast(infoBean.getMsg());
                            noMsgEmptyRl.setVisibility(View.GONE);
                        } else {
                            articlesBeans.addAll(infoList);
                            baseQuickAdapter.notifyDataSetChanged();
                            noMsgEmptyRl.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(infoBean.getMsg());
                    }

                } catch (Exception e) {
                    // Any failure in parsing or reading the reply, such as malformed JSON or a
                    // null data list, shows the empty view and leaves the existing rows in place.
                    e.printStackTrace();
                    noMsgEmptyRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                endRefreshLoadMore();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) {
                    page--;
                }
                // The toast shows the body of the failed response.
                showToast(response.body());
            }
        });
    }

    /**
     * Dismisses the dialog before the null check, since the dialog is not a bound view. Only the
     * gesture that is running is finished, with zero delay: a load-more reply ends the load state
     * and a refresh reply ends the refresh.
     */
    private void endRefreshLoadMore() {
        dismissLoadingDialog();
        if (infoSRF == null) {
            return;
        }
        if (infoSRF.isRefreshing()) {
            infoSRF.finishRefresh(0);
        }
        if (infoSRF.isLoading()) {
            infoSRF.finishLoadmore(0);
        }
    }
}
