/*
 * Shows a paged list of items fetched for the "id" extra, and turns a tap on an item into a
 * confirm dialog, then a reward-video ad, then a move to TeachingDetailsAty. initParams sets up
 * the adapter over the shared dataBeanList and the refresh and load-more handlers, both of which
 * set page and call iniData. iniData appends each non-empty page to dataBeanList and ends the
 * refresh state through endRefreshLoadMore on both success and error. A tap calls dialogShow2,
 * whose confirm button calls loadAd, and the ad callbacks call skipAty with the tapped position,
 * which reads the item's id back out of dataBeanList.
 */
package www.jaioshi.com.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.base.TTAdManagerHolder;
import www.jaioshi.com.bean.home.teaching.DataBean;
import www.jaioshi.com.bean.home.teaching.TeacherData;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.StringTools;

public class TeachingListAty extends BaseAty {

    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.tab_title_Tv)
    TextView tabTitleTv;
    @BindView(R.id.teaching_SRF)
    SmartRefreshLayout teachingSRF;
    @BindView(R.id.no_msg_tv)
    TextView noMsgTv;
    @BindView(R.id.no_msg_empty_rl)
    RelativeLayout noMsgEmptyRl;
    @BindView(R.id.teaching_Rv)
    RecyclerView teachingRv;
    private Intent intent;
    /**
     * Taken from the launching intent and sent with every page request; it stays null when the
     * intent has no "id" extra.
     */
    private String id;
    /**
     * One-based number of the page last requested; refresh resets it to 1 and load-more raises it
     * by one.
     */
    private int page = 1;

    /**
     * Rows the adapter renders; iniData appends to it and skipAty indexes into it by adapter
     * position.
     */
    private List<DataBean> dataBeanList = new ArrayList<>();
    private BaseQuickAdapter baseQuickAdapter;

    private TTAdNative mTTAdNative;
    /**
     * Holds the ad passed to onRewardVideoAdLoad until onRewardVideoCached shows it and sets the
     * field back to null, so each loaded ad is shown once.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_material_aty;
    }

    @Override
    protected void initParams() {
        // The ad client is built first so that mTTAdNative exists before any item tap can reach
        // loadAd.
        initTTAdNative();
        intent = getIntent();
        teachingRv.setLayoutManager(new LinearLayoutManager(this));
        tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
        tabTitleTv.setTextColor(getResources().getColor(R.color.app_title_color));
        tabTitleTv.setText("教材列表");

        // Without the extra no first load is made, and the list stays empty until the user pulls
        // to refresh.
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id");
            iniData();
        }
        // Each row falls back to a bundled drawable when the image URL is empty, and sets title
        // and description only when their fields are non-empty. For example, a published time T
        // with 12 hits gives the description "发布时间: T  浏览12".
        baseQuickAdapter = new BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_teaching_material_list, dataBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, DataBean item) {

                SimpleDraweeView bookSdv = helper.getView(R.id.book_SDV);
                TextView titleTv = helper.getView(R.id.title_Tv);
                TextView contentTv = helper.getView(R.id.content_Tv);
                TextView descTv = helper.getView(R.id.desc_Tv);
                if (!StringTools.isEmpty(item.getImage())) {
                    bookSdv.setImageURI(item.getImage());
                } else {
                    StringTools.loadResPic(TeachingListAty.this, bookSdv, R.drawable.ic_data_list_img);
                }
                if (!StringTools.isEmpty(item.getPost_title())) {
                    titleTv.setText(item.getPost_title());
                }

                if (!StringTools.isEmpty(item.getPublished_time())) {
                    descTv.setText("发布时间: " + item.getPublished_time() + "  浏览" + item.getPost_hits());
                }
            }
        };
        teachingRv.setAdapter(baseQuickAdapter);
        // A tap opens a confirm dialog rather than going straight to the details.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            dialogShow2(position);
        });
        teachingSRF.setOnRefreshListener(refreshLayout -> {
            // Refresh clears the list, and tells the adapter, before the request returns, so a
            // failed refresh leaves the list empty until the next successful load.
            dataBeanList.clear();
            baseQuickAdapter.notifyDataSetChanged();
            page = 1;
            iniData();
        });
        teachingSRF.setOnLoadmoreListener(refreshLayout -> {
            // The page is incremented before the request and rolled back only on an error, so an
            // empty page still advances it.
            page++;
            iniData();
        });
    }

    /**
     * Sends the tapped item's id as "value" with a fixed "isWho" tag, so the position must still
     * be in range of dataBeanList when the ad callback fires.
     */
    private void skipAty(int position) {
        Intent intent = new Intent();
        intent.setClass(this, TeachingDetailsAty.class);
        intent.putExtra("isWho", "taching");
        intent.putExtra("value", dataBeanList.get(position).getId());
        startActivity(intent);
    }

    /**
     * The ad client comes from the shared manager in TTAdManagerHolder and is created against the
     * application context, while the permission request is given this activity.
     */
    private void initTTAdNative() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
    }

    /**
     * Asks for a reward video for the slot named by R.string.video and opens the details for
     * postion once the ad closes or fails. The position is held only by the callbacks, not stored
     * in a field.
     */
    private void loadAd(int postion) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getString(R.string.video)) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(" ") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(" ")//用户id
                .setOrientation(2)//期望视频的播放方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // As after a playback error, a failed ad request still opens the details.
                Toast.makeText(TeachingListAty.this, message, Toast.LENGTH_SHORT).show();
                skipAty(postion);
            }

            @Override
            public void onRewardVideoCached() {
                //展示广告，并传入广告展示的场景
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(TeachingListAty.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    showToast("请先加载广告");
                }
            }

            //广告加载完成，设置交互监听和下载监听
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored for onRewardVideoCached to show; the interaction listener attached below
                // is what moves on to the details.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    // Closing the ad is the normal route to the details.
                    @Override
                    public void onAdClose() {
                        skipAty(postion);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error still leads to the details, so a failed ad never blocks
                        // the item.
                        skipAty(postion);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                // Download events are received but ignored.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });

            }
        });
    }

    /**
     * Requests page number page for id through OkGoUtils.getBook with the loading dialog shown,
     * and parses the reply with mGson into TeacherData.
     */
    private void iniData() {
        showLoadingDialog();
        OkGoUtils.getBook(this, id, String.valueOf(page), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog and the refresh or load-more state are ended before parsing, so a
                // parse failure below cannot leave them running.
                endRefreshLoadMore();
                String json = response.body();
                try {
                    TeacherData data = mGson.fromJson(json, TeacherData.class);
                    // Only code "1" counts as success; any other code only shows the server
                    // message and leaves the list as it is.
                    if ("1".equals(data.getCode())) {
                        List<DataBean> dataBeans = data.getData();

                        // An empty first page shows the empty-state view, an empty later page only
                        // shows a toast and keeps the existing rows, and a non-empty page is
                        // appended. For example, page 1 with 0 items shows noMsgEmptyRl, while
                        // page 3 with 0 items only shows the toast.
                        if (data.getData().size() < 1 && page == 1) {
                            noMsgEmptyRl.setVisibility(View.VISIBLE);
                        } else if (data.getData().size() < 1 && page != 1) {
                            showToast("暂无更多数据!");
                            noMsgEmptyRl.setVisibility(View.GONE);
                        } else {
                            dataBeanList.addAll(dataBeans);
                            baseQuickAdapter.notifyDataSetChanged();
                            noMsgEmptyRl.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(data.getMsg());
                    }
                } catch (Exception e) {
                    // Malformed JSON or a null data list is only logged, and the list and page
                    // stay as they were.
                    e.printStackTrace();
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
                showToast(response.body());
            }
        });

    }

    /**
     * Called from both request callbacks. Each finish call is guarded by the matching state, so
     * the first load, which started neither a refresh nor a load-more, only dismisses the dialog.
     */
    private void endRefreshLoadMore() {
        dismissLoadingDialog();
        if (teachingSRF.isRefreshing()) {
            teachingSRF.finishRefresh(0);
        }
        if (teachingSRF.isLoading()) {
            teachingSRF.finishLoadmore(0);
        }
    }

    @OnClick(R.id.tab_back_Iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Inflates update_manage_dialog2 and sets it as the window content after show(). Confirm
     * dismisses the dialog and starts loadAd for the position, and cancel only dismisses it.
     */
    private void dialogShow2(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.update_manage_dialog2, null);
        final Button retBtn = view.findViewById(R.id.dialog_btn_sure);
        final Button cancelBtn = view.findViewById(R.id.dialog_btn_cancel);
        cancelBtn.setVisibility(View.VISIBLE);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        retBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadAd(position);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
