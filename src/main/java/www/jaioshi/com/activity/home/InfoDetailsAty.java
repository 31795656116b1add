/*
 * Shows one news detail page and a banner ad. initParams reads the "isWho" and "id" extras from
 * the Intent and starts the ad load. For the "infofuyong" case it also sets the title and back
 * icon and requests the detail by id. The detail request parses the JSON reply with Gson, and
 * setUI fills the title, time and HTML body. The banner goes through load, bindAdListener and
 * render. Its FrameLayout is filled only once rendering succeeds, and it is hidden when loading
 * fails or the user dislikes the ad.
 */
package www.jaioshi.com.activity.home;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.base.TTAdManagerHolder;
import www.jaioshi.com.bean.home.info.InforDetailsBean;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.StringTools;
import www.jaioshi.com.view.dialog.DislikeDialog;

public class InfoDetailsAty extends BaseAty {
    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.tab_title_Tv)
    TextView tabTitleTv;
    @BindView(R.id.titile_Tv)
    TextView titileTv;
    @BindView(R.id.time_Tv)
    TextView timeTv;
    @BindView(R.id.content_Tv)
    TextView contentTv;
    @BindView(R.id.banner_FL)
    FrameLayout bannerFL;
    /**
     * isWho picks the page variant in both initParams and setUI. Only "infofuyong" is handled, so
     * any other value leaves the page without data.
     */
    private Intent intent;
    private String isWho, id;

    /**
     * mTTAd holds the loaded banner so that onDestroy can release it. It stays null until an ad
     * loads.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    /**
     * Shows the "downloading" toast only once per activity instance, because nothing resets it to
     * false.
     */
    private boolean mHasShowDownloadActive = false;


    @Override
    protected void initParams() {
        // The ad request starts before the extras are read. So the banner loads even when no
        // "isWho" extra is present and no detail is fetched.
        iniTTAd();
        intent = getIntent();
        if (intent.hasExtra("isWho")) {
            isWho = intent.getStringExtra("isWho");
            id = intent.getStringExtra("id");
            switch (isWho) {
                case "infofuyong":
                    tabTitleTv.setText("资讯");
                    tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
                    // getData runs only in this branch. This means setUI sees the same isWho value
                    // and always reaches its matching case.
                    getData(id);
                    break;

            }
        }
    }

    private void iniTTAd() {
        // The ad native object must exist before loadBannerAd runs, because loadBannerAd uses
        // mTTAdNative right away.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getApplicationContext());
        loadBannerAd();

    }

    private void loadBannerAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getString(R.string.zixun_banner)) //广告id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 90) //期望模板广告view的size
                .build();
        //请求广告，广告数据回调后调用ad.render()方法
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //加载失败时隐藏广告容器
                bannerFL.removeAllViews();
                bannerFL.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result simply returns. The container keeps whatever visibility
                // it already had.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                bannerFL.setVisibility(View.VISIBLE);
                // With setAdCount(1), only the first ad in the list is used.
                mTTAd = ads.get(0);
                // 30 * 1000 = 30000, which the SDK reads as milliseconds, so the carousel rotates
                // every 30 seconds.
                mTTAd.setSlideIntervalTime(30*1000);
                bindAdListener(mTTAd);
                // Listeners are bound before render(). This makes sure onRenderSuccess is in place
                // to receive the rendered view.
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {

        //设置广告互动监听回调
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
                // Clearing first keeps exactly one ad view in the container, even after the banner
                // rotates and renders again.
                bannerFL.removeAllViews();
                bannerFL.addView(view);
            }
        });

        // Passing false means the SDK's default dislike popup is used rather than DislikeDialog.
        bindDislike(ad, false);

        // 只有下载类广告才监听下载状态
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Of the download states, only active, paused, failed and installed show a toast; idle and
        // finished do nothing.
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
     * customStyle picks between a DislikeDialog built from the ad's filter words and the SDK's own
     * popup. In both paths, choosing a reason empties and hides the banner container.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            // With no filter words there is nothing to show, so no custom dislike handler is
            // attached.
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getApplicationContext(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    //用户选择不喜欢原因后，移除广告展示
                    bannerFL.removeAllViews();
                    bannerFL.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is released only if one loaded, because mTTAd stays null when loading fails.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_details_aty;
    }


    /**
     * A loading dialog is shown before the request and closed in both onSuccess and onError.
     */
    private void getData(String id) {
        showLoadingDialog();
        OkGoUtils.getDetails(this, id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoadingDialog();
                String json = response.body();
                try {
                    InforDetailsBean bean = mGson.fromJson(json, InforDetailsBean.class);
                    // The server signals success with the code "1". Any other code shows the
                    // message the server returned.
                    if ("1".equals(bean.getCode())) {
                        setUI(bean.getData());
                    } else {
                        showToast(bean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoadingDialog();
                // On error, the raw response body is shown as the toast text.
                showToast(response.body());

            }
        });
    }

    /**
     * Each field is set only when its value is non-empty, so a missing value leaves the layout's
     * default text in place. The post content is parsed as HTML.
     */
    private void setUI(InforDetailsBean.DataBean data) {
        switch (isWho) {
            case "infofuyong":

                if (!StringTools.isEmpty(data.getPost_title())) {
                    titileTv.setText(data.getPost_title());
                }
                if (!StringTools.isEmpty(data.getPublished_time())) {
                    // The label "发布时间：" means publish time and is put in front of the server's
                    // timestamp.
                    timeTv.setText("发布时间：" + data.getPublished_time());
                }
                if (!StringTools.isEmpty(data.getPost_content())) {
                    contentTv.setText(Html.fromHtml(data.getPost_content()));
                }

                break;

        }

    }


    @OnClick(R.id.tab_back_Iv)
    public void onViewClicked() {
        finish();
    }
}
