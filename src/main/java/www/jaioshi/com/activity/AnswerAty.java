/*
 * Runs one quiz session: the intent picks a question set (single, multiple or daily), a banner ad
 * for that set is loaded, and the questions are fetched and shown in a three-slot flipper with a
 * six-column index grid in a sliding-up panel. Flipper callbacks (createView, currentPosition,
 * whetherHasNextPage) build neighbour pages on demand and keep curPosition, prePosition and the
 * grid in step. Option taps go through optionListener to onBindItmViewClick, then to singleAnswer,
 * or to handlerMultiAnswer and, on submit, judgeMultiAnswer. Those colour the options, raise the
 * correct or wrong counter, mark the grid cell through updateBottom and post the result. The
 * shared state is dataBeanList, topicIndexBeans, menuIndex (0 practice, 1 recite) and
 * answerSelected.
 */
package www.jaioshi.com.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import www.jaioshi.com.R;
import www.jaioshi.com.adapter.TopicIndexAdapter;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.base.TTAdManagerHolder;
import www.jaioshi.com.bean.TopicIndexBean;
import www.jaioshi.com.bean.single.ArticleBean;
import www.jaioshi.com.bean.single.SingleData;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.StringTools;
import www.jaioshi.com.utils.TopicConfig;
import www.jaioshi.com.view.MyRadioButton;
import www.jaioshi.com.view.RectSpan;
import www.jaioshi.com.view.dialog.DislikeDialog;
import www.jaioshi.com.view.flipper.FlipperLayout;
import www.jaioshi.com.view.slidepanel.SlidingUpPanelLayout;

/**
 * The flipper reports page moves through OnSlidePageListener and the bottom tabs report through
 * OnCheckedChangeListener; SetTextI18n is suppressed because several counters are set by joining
 * numbers to strings.
 */
@SuppressLint("SetTextI18n")
public class AnswerAty extends BaseAty implements FlipperLayout.OnSlidePageListener, RadioGroup.OnCheckedChangeListener {
 
    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    /**
     * Toolbar favourite toggle: every bindItmView sets it back to the plain icon, and doFavorite
     * switches it after the server replies.
     */
    @BindView(R.id.fav_RB)
    MyRadioButton favRB;
    /**
     * Tabs answer_RB and recite_RB, which switch menuIndex through tabRadioGroupChanged.
     */
    @BindView(R.id.tab_RG)
    RadioGroup tabRG;


    /**
     * The four counter views below are all filled by updateCount: correct total, wrong total, the
     * one-based number of the question on show, and "/" plus the question count.
     */
    @BindView(R.id.correct_Tv)
    TextView correctTv;
    @BindView(R.id.wrong_Tv)
    TextView wrongTv;
    @BindView(R.id.already_done_Tv)
    TextView alreadyDoneTv;
    @BindView(R.id.not_done_Tv)
    TextView notDoneTv;

    /**
     * Panel that holds the index grid; onBackPressed and grid taps collapse it when it is expanded
     * or anchored.
     */
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @BindView(R.id.recycler_view)
    RecyclerView dataRv;


    /**
     * Container for the banner; it is emptied and hidden when loading fails or the user dislikes
     * the ad.
     */
    @BindView(R.id.banner_FL)
    FrameLayout bannerFL;
    private Intent intent;


    /**
     * Session counters; the shown code only increments them, once per answered question in
     * singleAnswer or judgeMultiAnswer.
     */
    private int count_true = 0;
    private int count_false = 0;
    /**
     * Zero-based index into dataBeanList of the question on show, set by grid taps and by
     * currentPosition (flipper index minus one).
     */
    private int curPosition;
    /**
     * Points at the answer_Tv of whichever page view bindItmView handled last, which can be a
     * neighbour page; answer handling therefore looks up answer_Tv inside the tapped page's own
     * answerRL.
     */
    private TextView answerTv;
    /**
     * 0 means practice (options enabled, answer hidden) and 1 means recite (options disabled,
     * answer shown); bindItmView reads it for each page it binds.
     */
    private int menuIndex = 0;

    //翻页
    FlipperLayout subjectFL;

    /**
     * Last flipper index read by currentIsLastPage or whetherHasNextPage.
     */
    private int index = 1;

    /**
     * One grid entry per question, in the same order as dataBeanList, so a grid position and a
     * list index are the same number; updateBottom writes the result into selectType.
     */
    List<TopicIndexBean> topicIndexBeans = new ArrayList<>();

    private TopicIndexAdapter adapter;

    //选择哪一个题目 ，如：每日一练
    private String isWho = "";
    /**
     * Question-set id from the intent, sent with the fetch request.
     */
    private String id = "";
    /**
     * "1", "2" or "3", derived from isWho; it picks the ad slot and is also sent with each answer
     * in doQuestion.
     */
    private String type = "";
    /**
     * Tag text drawn before each question title; bindItmView sets it from the question type, and a
     * type that matches neither choice constant keeps the previous value.
     */
    private String label = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_aty;
    }

    @Override
    protected void initParams() {
        // Sets up the toolbar: back icon, tab listener and a visible tab group.
        tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
        tabRG.setOnCheckedChangeListener(this);
        tabRG.setVisibility(View.VISIBLE);
        intent = getIntent();
        // Without an isWho extra nothing is fetched and no ad is loaded, so the pages stay empty.
        if (intent.hasExtra("isWho")) {
            isWho = intent.getStringExtra("isWho");
            id = intent.getStringExtra("id");
            // Each known value sets type, loads the matching banner and fetches the questions; any
            // other value falls through and does none of these.
            switch (isWho) {
                case "single": //单选题
                    type = "1";
                    iniTTAd(type);
                    getData();
                    break;
                case "multiple": //多选
                    type = "2";
                    iniTTAd(type);
                    getData();
                    break;
                case "daily": //每日一练
                    type = "3";
                    iniTTAd(type);
                    getData();
                    break;
            }
        }
        // Starts in practice mode and builds the flipper frame. If the list is still empty when
        // this runs, go2Page(-1, 0, 1) binds no page, and a successful fetch later rebuilds the
        // pages through initPage.
        tabRadioGroupChanged(R.id.answer_RB);

        // A tap on the favourite toggle sends a favourite request for the question at prePosition.
        favRB.setOnClickListener(view -> doFavorite());

    }


    private void iniTTAd(String mode) {
        // The ad loader must exist before any of the three load methods runs, since all of them
        // call mTTAdNative.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getApplicationContext());
        // Mode "1" uses the danxuan slot and "2" the duoxuan slot; every other value, including
        // "3", uses the daty slot.
        if (mode.equals("1")) {
            loadBannerAds();
        } else if (mode.equals("2")) { //多选
            moreloadBannerAd();
        } else { //每日一练
            datyBannerAd();
        }
    }

    private void moreloadBannerAd() {
        // Asks for a single express banner with a 1080 by 90 accepted size and deep links enabled;
        // it differs from the other two loaders only in the code-id string resource.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getString(R.string.duoxuan))
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 90)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // On a load error the container is emptied and hidden, so no blank strip is left
                // on screen.
                bannerFL.removeAllViews();
                bannerFL.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                // An empty result returns early and leaves the container as it was.
                if (ad == null || ad.size() == 0) {
                    return;
                }
                bannerFL.setVisibility(View.VISIBLE);
                // Only the first ad is read, and it is kept in mTTAd so that onDestroy can release
                // it.
                mTTAd = ad.get(0);
                // The slide interval is given as 30 * 1000, which is 30000.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Rendering is asynchronous as far as this code goes: the banner view is added to
                // the container only in onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    private void datyBannerAd() {
        // Same request as moreloadBannerAd, but it uses the daty code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getString(R.string.daty))
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 90)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                bannerFL.removeAllViews();
                bannerFL.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                if (ad == null || ad.size() == 0) {
                    return;
                }
                bannerFL.setVisibility(View.VISIBLE);
                mTTAd = ad.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    private void loadBannerAds() {
        // Same request as moreloadBannerAd, but it uses the danxuan code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getString(R.string.danxuan))
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 90)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                bannerFL.removeAllViews();
                bannerFL.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                if (ad == null || ad.size() == 0) {
                    return;
                }
                bannerFL.setVisibility(View.VISIBLE);
                mTTAd = ad.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * The banner ad that was loaded last; each successful load replaces it.
     */
    TTNativeExpressAd mTTAd;
    TTAdNative mTTAdNative;
    /**
     * Makes the "downloading" toast appear once per activity; nothing in the shown code sets it
     * back to false.
     */
    boolean mHasShowDownloadActive = false;

    private void bindAdListener(TTNativeExpressAd ad) {
        // Connects the render result to the container; clicks, shows and render failures are
        // received but change nothing.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                // Clears the container before adding, so the container holds a single banner view.
                bannerFL.removeAllViews();
                bannerFL.addView(view);

            }
        });

        // false selects the SDK's own dislike dialog, not the custom DislikeDialog.
        bindDislike(ad, false);

        // Download listeners matter only for ads that install an app, so other interaction types
        // stop here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag limits the "downloading" toast to the first progress callback; pause,
                // failure and install still toast each time.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * 设置Dislike弹窗，
     * customStyle 为 true 时使用自定义的“Dislike弹窗”，否则使用 SDK 默认弹窗
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom path needs the ad's filter words; if there are none it returns without
        // setting any dislike handling.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getApplicationContext(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    bannerFL.removeAllViews();
                    bannerFL.setVisibility(View.GONE);
                }
            });
            // The custom dialog is handed to the ad, which shows it in place of the SDK default.
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // The default dialog is tied to this activity, and choosing a reason removes and hides the
        // banner.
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

    /**
     * Questions for this session, appended by getData; every page, grid and counter index points
     * into this list.
     */
    private List<ArticleBean> dataBeanList = new ArrayList<>();

    /**
     * 获取数据
     */
    void getData() {
        // The dialog is dismissed on both success and error paths.
        showLoadingDialog();
        // The fetch is asked for through requestData, so the request can be changed without
        // touching the parsing below.
        requestData(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoadingDialog();
                String jsonData = response.body();
                try {
                    // Parses the whole reply with Gson; a parse failure or a null field lands in
                    // the catch, which only prints it, leaving the list as it was.
                    SingleData dataBeanData = mGson.fromJson(jsonData, SingleData.class);

                    // Code "1" marks success; any other code shows the server message.
                    if ("1".equals(dataBeanData.getCode())) {
                        // An empty set is reported through the server message instead of being
                        // shown; initPage handles a set of one.
                        if (null != dataBeanData.getData() && dataBeanData.getData().getArticle().size() > 0) {
                            // The pages, panel, grid and counters are built only after the list
                            // has data.
                            dataBeanList.addAll(dataBeanData.getData().getArticle());
                            iniDataUI();
                        } else {
                            showToast(dataBeanData.getMsg());
                        }
                    } else {
                        showToast(dataBeanData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoadingDialog();
                // The raw response body is shown as the error toast.
                showToast(response.body());
            }
        });
    }

    /**
     * The question request behind getData: page "1" of the selected set.
     */
    void requestData(StringCallback callback) {
        // Calls OkGoUtils.startSingle with this activity, the set id, the type and "1" as the
        // page.
        OkGoUtils.startSingle(this, id, type, "1", callback);
    }

    private void iniDataUI() {
        // Pages come first, then the panel and the grid; updateCount runs last and reads the
        // filled list.
        initPage();//主页
        initSlidingUoPanel();//上拉面板
        initList();//题目索引列表
        updateCount(); //更新共计:正确:错误
    }

    /**
     * Example: with curPosition 4 and 20 questions, done shows "5" and the total shows "/20".
     */
    private void updateCount() {
        correctTv.setText(count_true + "");
        wrongTv.setText(count_false + "");
        alreadyDoneTv.setText(String.format(Locale.getDefault(), "%d", curPosition + 1));
        notDoneTv.setText("/" + dataBeanList.size());
    }

    /**
     * 主页翻页
     */
    private void initPage() {
        // Index 1 puts the first question in the current slot and leaves the previous slot empty.
        // Example: with 3 questions, item 0 is current and item 1 is next.
        if (dataBeanList.size() > 0) {
            subjectFL = findViewById(R.id.container);
            subjectFL.removeAllViews();
            subjectFL.setIndex(1);
            View preView = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
            View currentView = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
            View nextView = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
            // The flipper takes its views in the order next, current, previous; initLastPage and
            // go2Page pass them the same way.
            subjectFL.initFlipperViews(this, nextView, currentView, preView);

            // With a single question only the current slot is bound; the next slot stays an empty
            // inflated page.
            if(dataBeanList.size()==1){
                bindItmView(currentView, dataBeanList.get(0));
            }else if(dataBeanList.size()>=2){
                bindItmView(currentView, dataBeanList.get(0));
                bindItmView(nextView, dataBeanList.get(1));
            }
        }
    }
    /**
     * 最后一题
     */
    private void initLastPage() {
        // Jumps to the last question. The flipper index equals the list size, and the previous
        // slot gets the second-to-last question. With size 5, position is 4, the index is 5, and
        // items 3 and 4 are bound. Needs at least two questions: with one, the index's only cell
        // is the first, which initPage shows.
        subjectFL = findViewById(R.id.container);
        // Old pages are removed before new ones are inflated, so the flipper never holds views
        // from an earlier position.
        subjectFL.removeAllViews();
        int position=dataBeanList.size()-1;
        subjectFL.setIndex(position+1); //指向最后一道题
        View preView = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        View currentView = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        View nextView = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        subjectFL.initFlipperViews(this, nextView, currentView, preView);
        // With one question, position - 1 is -1 and get throws; the grid tap handler sends a
        // one-question list to initPage first, so that case does not reach here.
        bindItmView(preView,dataBeanList.get(position-1));
        bindItmView(currentView,dataBeanList.get(position));
    }


    private void initList() {
        // Six columns per row in the index grid.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        adapter = new TopicIndexAdapter(this);

        dataRv.setLayoutManager(manager);
        dataRv.setAdapter(adapter);

        // Copies the fields the grid shows from each question into its own bean, keeping the same
        // order.
        for (ArticleBean singleDbBean : dataBeanList) {
            TopicIndexBean tib = new TopicIndexBean();
            tib.setCategory_id(singleDbBean.getCategory_id());
            tib.setId(singleDbBean.getId());
            tib.setType(singleDbBean.getType());
            tib.setFavorite_status(singleDbBean.getFavorite_status());
            tib.setSelectType(singleDbBean.getSelectType());
            topicIndexBeans.add(tib);
        }
        adapter.setDataNum(topicIndexBeans);
        // A tap rebuilds the pages around the tapped question. Position 0 uses initPage, the last
        // position uses initLastPage, and any other uses go2Page. Example: with 10 questions a tap
        // on 4 calls go2Page(3, 4, 5), which sets flipper index 5. With one question position 0 is
        // also the last, and the first test sends it to initPage.
        adapter.setOnTopicClickListener((holder, position) -> {
            curPosition = position;
            if (position == 0) { //首页
                initPage();
            } else if (position == dataBeanList.size() - 1) { //最后一页
                initLastPage();
            }else {

                go2Page(position - 1, position, position + 1);//每次拖动改变/下标和页面显示
            }
            // Collapses the panel after a jump so the chosen page is visible.
            if (null != mLayout && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            // The adapter is told both the new and the old position before prePosition moves on.
            adapter.notifyCurPosition(curPosition);
            adapter.notifyPrePosition(prePosition);
            // From here on prePosition equals the question on show; updateBottom and doFavorite
            // read it as the current index.
            prePosition = curPosition;
            updateCount(); //更新共计:正确:错误
        });
    }

    /**
     * Views from the last go2Page call.
     */
    private View pagePre, pageCurrent, pageNext;
    /**
     * Set to curPosition after each grid tap or flipper move, so it names the question on show;
     * its starting value is 0.
     */
    private int prePosition;

    /**
     * 翻页
     *
     * @param pre
     * @param current
     * @param next
     */
    private void go2Page(int pre, int current, int next) {
        // The flipper index is the next slot's list index, which is the current question's
        // one-based number. Example: current 3 gives index 4.
        subjectFL = findViewById(R.id.container);
        subjectFL.removeAllViews();
        subjectFL.setIndex(next);
        pagePre = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        pageCurrent = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        pageNext = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);

        subjectFL.initFlipperViews(this, pageNext, pageCurrent, pagePre);

        // The previous slot is bound whenever pre is 0 or more; pre is one below current, so it is
        // in range whenever current is.
        if (pre >= 0) {
            ArticleBean ssdb = dataBeanList.get(pre);
            bindItmView(pagePre, ssdb);
        }
        // At the last question next equals the list size, so the next slot stays empty.
        if (current >= 0 && current < dataBeanList.size()) {
            ArticleBean ssdb = dataBeanList.get(current);
            bindItmView(pageCurrent, ssdb);
        }
        if (next >= 0 && next < dataBeanList.size()) {
            ArticleBean ssdb = dataBeanList.get(next);
            bindItmView(pageNext, ssdb);
        }
    }


    /**
     * answerArr is filled by bindItmView only for a multiple-choice answer given as a list of
     * single letters. handlerMultiAnswer allocates answerArrSelect afresh, sized to the option
     * count, on each tap.
     */
    private char[] answerArr, answerArrSelect;
    /**
     * Correct letters joined with no separator; judgeMultiAnswer builds it.
     */
    String answerArrs;

    /**
     * 绑定页面数据
     */
    @SuppressLint("RestrictedApi")
    private void bindItmView(View view, ArticleBean ssdb) {
        // A null question leaves the inflated page unbound.
        if (ssdb == null) return;
        TextView topicTv = view.findViewById(R.id.topic_Tv);
        MyRadioButton aRB = view.findViewById(R.id.a_RB);
        MyRadioButton bRB = view.findViewById(R.id.b_RB);
        MyRadioButton cRB = view.findViewById(R.id.c_RB);
        MyRadioButton dRB = view.findViewById(R.id.d_RB);
        MyRadioButton eRB = view.findViewById(R.id.e_RB);


        RelativeLayout answerRL = view.findViewById(R.id.answer_RL);
        // Overwrites the shared field with this page's answer view; later binds of other pages
        // replace it again.
        answerTv = view.findViewById(R.id.answer_Tv);

        LinearLayout singleLLT = view.findViewById(R.id.single_LLT);
        TextView singleChoiceTv = view.findViewById(R.id.single_choose_Tv);

        LinearLayout multipleLLT = view.findViewById(R.id.multiple_LLT);
        TextView multipleChoiceTv = view.findViewById(R.id.multiple_choice_Tv);
        TextView submitTv = view.findViewById(R.id.submit_Tv);


        // Sets the toolbar favourite icon to the plain drawable on every bind, including binds of
        // neighbour pages.
        favRB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.saturn__topic_detail_toolbar_favor_icon, 0, 0, 0);
        if (TopicConfig.SINGLE_CHOICE.equals(ssdb.getType())) { //单选题
            // Single-choice questions are judged on the tap itself, so there is no submit button.
            submitTv.setVisibility(View.GONE);
        } else if (TopicConfig.MULTIPLE_CHOICE.equals(ssdb.getType())) { //多选
            submitTv.setVisibility(View.VISIBLE);
            // The submit button runs four checks in a row, and any failed check shows the same
            // toast and stops. answerArrSelect is null until the first option tap on a
            // multiple-choice page, and its length is that question's option count.
            submitTv.setOnClickListener(view1 -> {
                if (answerArrSelect == null) {
                    showToast("至少选择两个答案!");
                    return;
                }
                if (answerSelected == null) {
                    showToast("至少选择两个答案!");
                    return;
                }
                if (answerArrSelect.length < 2) {
                    showToast("至少选择两个答案!");
                    return;
                }
                // Counts the letters picked, not the slots (five, so never fewer than two).
                if (answerSelected.length - Collections.frequency(Arrays.asList(answerSelected), null) < 2) {
                    showToast("至少选择两个答案!");
                    return;
                }
                // Passes the field answerSelected, which holds the letters picked since this page
                // came on show.
                judgeMultiAnswer(ssdb, answerSelected, aRB, bRB, cRB, dRB, eRB, answerRL, multipleLLT, multipleChoiceTv, submitTv);
            });
        }
        // One listener per page holds that page's own views, so a tap changes only the page it
        // came from.
        View.OnClickListener optionListener = optionListener(ssdb, aRB, bRB, cRB, dRB, eRB, answerRL, singleLLT, singleChoiceTv);
        aRB.setOnClickListener(optionListener);
        bRB.setOnClickListener(optionListener);
        cRB.setOnClickListener(optionListener);
        dRB.setOnClickListener(optionListener);
        eRB.setOnClickListener(optionListener);
        //选项列表

        List<String> problem = ssdb.getProblem();
        // One slot per letter, A=0 up to E=4: all five, as a neighbour page bound last may have
        // fewer options than the page on show. Because the selected letters are always stored in
        // A..E order, the joined answer comes out sorted no matter which order they were tapped in.
        answerSelected = new String[5];
        // Fills options A to E for 2 to 5 options and hides the slots past the count. An empty
        // option string leaves that button's text, colour and icon as inflated. Each page view is
        // inflated fresh, so a hidden slot never has to be shown again. Any other count leaves all
        // five buttons as inflated.
        if (problem.size() == 2) {
            if (!StringTools.isEmpty(problem.get(0))) {
                aRB.setText(problem.get(0));
                bindSingleTextColor(aRB, R.color.app_title_color);
                unSelectBG(aRB, R.drawable.ic_blue_a_unselect);
            }
            if (!StringTools.isEmpty(problem.get(1))) {
                bRB.setText(problem.get(1));
                bindSingleTextColor(bRB, R.color.app_title_color);
                unSelectBG(bRB, R.drawable.ic_blue_b_unselect);
            }
            cRB.setVisibility(View.GONE);
            dRB.setVisibility(View.GONE);
            eRB.setVisibility(View.GONE);
        }
        if (problem.size() == 3) {
            if (!StringTools.isEmpty(problem.get(0))) {
                aRB.setText(problem.get(0));
                bindSingleTextColor(aRB, R.color.app_title_color);
                unSelectBG(aRB, R.drawable.ic_blue_a_unselect);
            }
            if (!StringTools.isEmpty(problem.get(1))) {
                bRB.setText(problem.get(1));
                bindSingleTextColor(bRB, R.color.app_title_color);
                unSelectBG(bRB, R.drawable.ic_blue_b_unselect);
            }
            if (!StringTools.isEmpty(problem.get(2))) {
                cRB.setText(problem.get(2));
                bindSingleTextColor(cRB, R.color.app_title_color);
                unSelectBG(cRB, R.drawable.ic_blue_c_unselect);
            }
            dRB.setVisibility(View.GONE);
            eRB.setVisibility(View.GONE);
        }
        if (problem.size() == 4) {
            if (!StringTools.isEmpty(problem.get(0))) {
                aRB.setText(problem.get(0));
                bindSingleTextColor(aRB, R.color.app_title_color);
                unSelectBG(aRB, R.drawable.ic_blue_a_unselect);
            }
            if (!StringTools.isEmpty(problem.get(1))) {
                bRB.setText(problem.get(1));
                bindSingleTextColor(bRB, R.color.app_title_color);
                unSelectBG(bRB, R.drawable.ic_blue_b_unselect);
            }
            if (!StringTools.isEmpty(problem.get(2))) {
                cRB.setText(problem.get(2));
                bindSingleTextColor(cRB, R.color.app_title_color);
                unSelectBG(cRB, R.drawable.ic_blue_c_unselect);
            }
            if (!StringTools.isEmpty(problem.get(3))) {
                dRB.setText(problem.get(3));
                bindSingleTextColor(dRB, R.color.app_title_color);
                unSelectBG(dRB, R.drawable.ic_blue_d_unselect);
            }
            eRB.setVisibility(View.GONE);
        }
        if (problem.size() == 5) {
            if (!StringTools.isEmpty(problem.get(0))) {
                aRB.setText(problem.get(0));
                bindSingleTextColor(aRB, R.color.app_title_color);
                unSelectBG(aRB, R.drawable.ic_blue_a_unselect);
            }
            if (!StringTools.isEmpty(problem.get(1))) {
                bRB.setText(problem.get(1));
                bindSingleTextColor(bRB, R.color.app_title_color);
                unSelectBG(bRB, R.drawable.ic_blue_b_unselect);
            }
            if (!StringTools.isEmpty(problem.get(2))) {
                cRB.setText(problem.get(2));
                bindSingleTextColor(cRB, R.color.app_title_color);
                unSelectBG(cRB, R.drawable.ic_blue_c_unselect);
            }
            if (!StringTools.isEmpty(problem.get(3))) {
                dRB.setText(problem.get(3));
                bindSingleTextColor(dRB, R.color.app_title_color);
                unSelectBG(dRB, R.drawable.ic_blue_d_unselect);
            }
            if (!StringTools.isEmpty(problem.get(4))) {
                eRB.setText(problem.get(4));
                bindSingleTextColor(eRB, R.color.app_title_color);
                unSelectBG(eRB, R.drawable.ic_blue_e_unselect);
            }
        }

        //判断类型
        if (TopicConfig.SINGLE_CHOICE.equals(ssdb.getType())) { //单选
            label = "单选";
            // The single-choice answer is the first list entry, taken as a letter and compared
            // without regard to case when judged.
            String answer = ssdb.getAnswer().get(0);
            answerTv.setText(answer);
            //是否是背题
            if (menuIndex == 1) {
                //背题
                aRB.setEnabled(false);
                bRB.setEnabled(false);
                cRB.setEnabled(false);
                dRB.setEnabled(false);
                eRB.setEnabled(false);
                answerRL.setVisibility(View.VISIBLE);
                bindSingleChoice(aRB, bRB, cRB, dRB, eRB, answer);
            } else {
                //刷题
                answerRL.setVisibility(View.GONE);
                aRB.setEnabled(true);
                bRB.setEnabled(true);
                cRB.setEnabled(true);
                dRB.setEnabled(true);
                eRB.setEnabled(true);
            }

        } else if (TopicConfig.MULTIPLE_CHOICE.equals(ssdb.getType())) { //多选
            label = "多选";
            // Removes the characters outside the regex class, so separators go. Example: "A,B,D"
            // becomes "ABD".
            String answer = ssdb.getAnswer().get(0).replaceAll("[^a-z^A-Z]", "");
            StringBuffer sb = new StringBuffer();
            char[] arr = new char[answer.length()];
            // The answer can come as one string of letters or as a list of single letters.
            // Example: "ABD" builds "A、B、D、" from its characters. ["A","B","D"] has a first string
            // of length 1, so its entries are used one by one and answerArr is filled.
            if (answer.length() > 1) {
                for (int i = 0; i < answer.length(); i++) {
                    arr[i] = answer.charAt(i);
                    sb.append(answer.charAt(i)).append("、");
                }
            } else {
                answerArr = new char[ssdb.getAnswer().size()];
                for (int n = 0; n < ssdb.getAnswer().size(); n++) {
                    answerArr[n] = ssdb.getAnswer().get(n).charAt(0);
                    sb.append(ssdb.getAnswer().get(n)).append("、");
                }
            }
            // Drops the trailing separator: "A、B、D、" becomes "A、B、D".
            answerTv.setText(sb.replace(sb.toString().length() - 1, sb.length(), "").toString());

            //是否是背题
            if (menuIndex == 1) {
                //背题
                answerRL.setVisibility(View.VISIBLE);
                multipleLLT.setVisibility(View.GONE);
                multipleChoiceTv.setVisibility(View.GONE);
                submitTv.setVisibility(View.GONE);
                aRB.setEnabled(false);
                bRB.setEnabled(false);
                cRB.setEnabled(false);
                dRB.setEnabled(false);
                eRB.setEnabled(false);
                answerRL.setVisibility(View.VISIBLE);
                // Recite mode marks the correct options, using whichever array the branch above
                // filled.
                if (answer.length() > 1) {
                    bindMultiChoice(aRB, bRB, cRB, dRB, eRB, arr);
                } else {
                    bindMultiChoice(aRB, bRB, cRB, dRB, eRB, answerArr);
                }
            } else {
                //刷题
                answerRL.setVisibility(View.GONE);
                aRB.setEnabled(true);
                bRB.setEnabled(true);
                cRB.setEnabled(true);
                dRB.setEnabled(true);
                eRB.setEnabled(true);
            }
        }
        // The title is rebuilt from empty: the label as a rectangle span, then a tab and the
        // question title.
        topicTv.setText("");
        RectSpan rectSpan = new RectSpan(this, getResources().getColor(R.color.text_blue));
        SpannableString spannableString = new SpannableString(label);
        spannableString.setSpan(rectSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        topicTv.append(spannableString);
        topicTv.append(" \t " + ssdb.getPost_title());
    }

    /**
     * The listener that routes one bound page's option taps to onBindItmViewClick.
     */
    View.OnClickListener optionListener(ArticleBean ssdb, MyRadioButton aRB, MyRadioButton bRB, MyRadioButton cRB, MyRadioButton dRB, MyRadioButton eRB, RelativeLayout answerRL, LinearLayout singleLLT, TextView singleChoiceTv) {
        // Returns an AnswerAtyOnClickListener built from this activity, the question and this
        // page's views.
        return new AnswerAtyOnClickListener(this, ssdb, aRB, bRB, cRB, dRB, eRB, answerRL, singleLLT, singleChoiceTv);
    }

    /**
     * 选项点击: the tapped option's letter (from which of the five it is) goes to the single- or
     * multiple-choice handling of its question. The right letters go to this page's own answer_Tv.
     */
    void onBindItmViewClick(ArticleBean ssdb, MyRadioButton aRB, MyRadioButton bRB, MyRadioButton cRB, MyRadioButton dRB, MyRadioButton eRB, RelativeLayout answerRL, LinearLayout singleLLT, TextView singleChoiceTv, View v) {
        // The tapped view is matched against the page's buttons by identity, and anything not A to
        // D counts as 'E'. Example: a tap on cRB gives 'C'.
        char ans = v == aRB ? 'A' : v == bRB ? 'B' : v == cRB ? 'C' : v == dRB ? 'D' : 'E';
        if (TopicConfig.SINGLE_CHOICE.equals(ssdb.getType())) { //单选题
            // Uses the answer_Tv inside this page's answerRL rather than the shared answerTv
            // field, which may point at another page.
            singleAnswer(v, String.valueOf(ans), ssdb, aRB, bRB, cRB, dRB, eRB, answerRL, answerRL.findViewById(R.id.answer_Tv), singleLLT, singleChoiceTv);
        } else if (TopicConfig.MULTIPLE_CHOICE.equals(ssdb.getType())) { //多选
            // A multiple-choice tap only records the pick; judging waits for the submit button.
            handlerMultiAnswer(v, ssdb, ans, aRB, bRB, cRB, dRB, eRB);
        }
    }

    /**
     * 多选，显示正确答案
     *
     * @param aRB
     * @param bRB
     * @param cRB
     * @param dRB
     * @param eRB
     * @param answerArrs
     */
    private void bindMultiChoice(MyRadioButton aRB, MyRadioButton bRB, MyRadioButton cRB, MyRadioButton dRB, MyRadioButton eRB, char[] answerArrs) {
        // Marks each listed letter as correct; only uppercase A to E are matched, and other
        // characters are skipped.
        for (char s : answerArrs) {
            if (s == 'A') {
                bindSingleTextColor(aRB, R.color.text_blue);
                unSelectBG(aRB, R.drawable.ic_blue_a_select_correct);
            } else if (s == 'B') {
                bindSingleTextColor(bRB, R.color.text_blue);
                unSelectBG(bRB, R.drawable.ic_blue_b_select_correct);
            } else if (s == 'C') {
                bindSingleTextColor(cRB, R.color.text_blue);
                unSelectBG(cRB, R.drawable.ic_blue_c_select_correct);
            } else if (s == 'D') {
                bindSingleTextColor(dRB, R.color.text_blue);
                unSelectBG(dRB, R.drawable.ic_blue_d_select_correct);
            } else if (s == 'E') {
                bindSingleTextColor(eRB, R.color.text_blue);
                unSelectBG(eRB, R.drawable.ic_blue_e_select_correct);
            }
        }
    }

    /**
     * 绑定颜色
     *
     * @param buttonView
     * @param colorId
     */
    private void bindSingleTextColor(MyRadioButton buttonView, int colorId) {
        // Resolves the colour resource against this activity before applying it.
        buttonView.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * 恢复图片
     *
     * @param buttonView
     * @param bgId
     */
    public void unSelectBG(MyRadioButton buttonView, int bgId) {
        // Sets the left drawable only and clears the top, right and bottom ones.
        buttonView.setCompoundDrawablesWithIntrinsicBounds(bgId, 0, 0, 0);
    }

    /**
     * 多选
     *
     * @param view
     * @param ans
     * @param aRB
     * @param bRB
     * @param cRB
     * @param dRB
     * @param eRB
     */
    private void handlerMultiAnswer(View view, ArticleBean ssdb, char ans, MyRadioButton aRB, MyRadioButton bRB, MyRadioButton cRB, MyRadioButton dRB, MyRadioButton eRB) {
        // Taps only add picks: a second tap on the same letter rewrites the same slot, and nothing
        // here removes a pick. Each letter is stored at its fixed slot (A at 0, up to E at 4),
        // which keeps answerSelected in A to E order.
        answerArrSelect = new char[ssdb.getProblem().size()];
        if (ans == 'A') {
            answerSelected[0] = "A";
            answerArrSelect[0] = ans;
            bindSingleTextColor(aRB, R.color.app_se_color);
            unSelectBG(aRB, R.drawable.ic_blue_a_unselects);
        } else if (ans == 'B') {
            answerSelected[1] = "B";
            answerArrSelect[1] = ans;
            bindSingleTextColor(bRB, R.color.app_se_color);
            unSelectBG(bRB, R.drawable.ic_blue_b_unselects);
        } else if (ans == 'C') {
            answerSelected[2] = "C";
            answerArrSelect[2] = ans;
            bindSingleTextColor(cRB, R.color.app_se_color);
            unSelectBG(cRB, R.drawable.ic_blue_c_unselects);
        } else if (ans == 'D') {
            answerSelected[3] = "D";
            answerArrSelect[3] = ans;
            bindSingleTextColor(dRB, R.color.app_se_color);
            unSelectBG(dRB, R.drawable.ic_blue_d_unselects);
        } else if (ans == 'E') {
            answerSelected[4] = "E";
            answerArrSelect[4] = ans;
            bindSingleTextColor(eRB, R.color.app_se_color);
            unSelectBG(eRB, R.drawable.ic_blue_e_unselects);
        }
        ((TextView) view).setTextColor(ContextCompat.getColor(this, R.color.app_se_color));
    }

    /**
     * Five slots indexed by letter, created fresh by bindItmView and by currentPosition; while it
     * is null, submit refuses.
     */
    private String[] answerSelected = null;

    /**
     * 判断多选答案
     *
     * @param aRB
     * @param bRB
     * @param cRB
     * @param dRB
     * @param eRB
     * @param answerRL
     * @param multipleLLT
     * @param multipleChoiceTv
     * @param submitTv
     */
    private void judgeMultiAnswer(ArticleBean ssdb, String[] answerSelected, MyRadioButton aRB, MyRadioButton bRB, MyRadioButton cRB, MyRadioButton dRB, MyRadioButton eRB, RelativeLayout answerRL, LinearLayout multipleLLT, TextView multipleChoiceTv, TextView submitTv) {
        // Both sides are turned into "X、Y" strings and compared without regard to case. On either
        // outcome the options are locked and the counters are refreshed.
        if (ssdb == null) return;
        //多选答案
        char[] answerArr = new char[ssdb.getAnswer().size()];
        for (int n = 0; n < ssdb.getAnswer().size(); n++) {
            answerArr[n] = ssdb.getAnswer().get(n).charAt(0);
        }
        answerArrs = new String(answerArr);
        StringBuffer selectedBuffer = new StringBuffer();

        // Empty slots are skipped and the rest joined in A to E order. Example: tapping D and then
        // A gives "A、D、".
        for (String s : answerSelected) {
            if (!StringTools.isEmpty(s)) {
                selectedBuffer.append(s).append("、");
            }
        }
        // The submit checks make sure at least two letters are here, so the buffer is not empty
        // when its trailing separator is cut.
        StringBuffer selectedText = selectedBuffer.replace(selectedBuffer.toString().length() - 1, selectedBuffer.length(), "");
        StringBuffer correctBuffer = new StringBuffer();
        String answer = ssdb.getAnswer().get(0).replaceAll("[^a-z^A-Z]", "");
        StringBuffer correctText = null;
        // Uses the same two answer forms as bindItmView. Example: "A,C" gives "AC" and so "A、C";
        // ["A","C"] gives "A" after stripping, so answerArrs "AC" is used and gives "A、C".
        if (answer.length() > 1) {
            for (int i = 0; i < answer.length(); i++) {
                correctBuffer.append(answer.charAt(i)).append("、");
            }
            correctText = correctBuffer.replace(correctBuffer.toString().length() - 1, correctBuffer.length(), "");
        } else {
            for (char aChar : answerArrs.toCharArray()) {
                correctBuffer.append(aChar).append("、");
            }
            correctText = correctBuffer.replace(correctBuffer.toString().length() - 1, correctBuffer.length(), "");
        }

        // On a match the extra panels are hidden, the grid cell at prePosition is marked "1", the
        // correct count rises and the flipper moves on.
        if (correctText.toString().equalsIgnoreCase(selectedText.toString())) { //答对
            submitTv.setVisibility(View.GONE);
            answerRL.setVisibility(View.GONE);
            multipleLLT.setVisibility(View.GONE);
            multipleChoiceTv.setVisibility(View.GONE);

            updateBottom(ssdb, prePosition, selectedText.toString(), "1");
            count_true++;
            subjectFL.autoNextPage(); //下一页

        } else { //答错

            ((TextView) answerRL.findViewById(R.id.answer_Tv)).setText(correctText.toString());
            submitTv.setVisibility(View.GONE);
            answerRL.setVisibility(View.VISIBLE);
            multipleLLT.setVisibility(View.VISIBLE);
            multipleChoiceTv.setVisibility(View.VISIBLE);
            multipleChoiceTv.setText(selectedText.toString());
            // Walks the joined string, so the '、' separators match no branch and are skipped; each
            // correct letter gets the correct colour and icon.
            for (char letter : correctText.toString().toCharArray()) {
                if (letter == 'A') {
                    bindSingleTextColor(aRB, R.color.text_blue); //正确
                    unSelectBG(aRB, R.drawable.ic_blue_a_select_correct); //正确
                } else if (letter == 'B') {
                    bindSingleTextColor(bRB, R.color.text_blue);
                    unSelectBG(bRB, R.drawable.ic_blue_b_select_correct);
                } else if (letter == 'C') {
                    bindSingleTextColor(cRB, R.color.text_blue);
                    unSelectBG(cRB, R.drawable.ic_blue_c_select_correct);
                } else if (letter == 'D') {
                    bindSingleTextColor(dRB, R.color.text_blue);
                    unSelectBG(dRB, R.drawable.ic_blue_d_select_correct);
                } else if (letter == 'E') {
                    bindSingleTextColor(eRB, R.color.text_blue);
                    unSelectBG(eRB, R.drawable.ic_blue_e_select_correct);
                }
            }
            count_false++;
            updateBottom(ssdb, prePosition, selectedText.toString(), "0");
            multipleChoiceTv.setText(selectedText.toString());
        }

        // Locks the options after either outcome so the question cannot be answered twice.
        aRB.setEnabled(false);
        bRB.setEnabled(false);
        cRB.setEnabled(false);
        dRB.setEnabled(false);
        eRB.setEnabled(false);

        updateCount(); //更新共计:正确:错误
    }


    /**
     * 单选，显示正确答案
     *
     * @param aRB
     * @param bRB
     * @param cRB
     * @param dRB
     * @param eRB
     * @param answer
     */
    private void bindSingleChoice(MyRadioButton aRB, MyRadioButton bRB, MyRadioButton cRB, MyRadioButton dRB, MyRadioButton eRB, String answer) {
        //标记正确答案
        if (answer.equalsIgnoreCase("A")) {
            // Sets all five options back to the plain colour and icon, then marks only the correct
            // letter; an answer that matches no letter from A to E changes nothing.
            bindSingleTextColor(aRB, R.color.text_blue); //正确
            bindSingleTextColor(bRB, R.color.app_title_color);
            bindSingleTextColor(cRB, R.color.app_title_color);
            bindSingleTextColor(dRB, R.color.app_title_color);
            bindSingleTextColor(eRB, R.color.app_title_color);

            unSelectBG(aRB, R.drawable.ic_blue_a_select_correct); //正确
            unSelectBG(bRB, R.drawable.ic_blue_b_unselect);
            unSelectBG(cRB, R.drawable.ic_blue_c_unselect);
            unSelectBG(dRB, R.drawable.ic_blue_d_unselect);
            unSelectBG(eRB, R.drawable.ic_blue_e_unselect);
        } else if (answer.equalsIgnoreCase("B")) {
            bindSingleTextColor(aRB, R.color.app_title_color);
            bindSingleTextColor(bRB, R.color.text_blue); //正确
            bindSingleTextColor(cRB, R.color.app_title_color);
            bindSingleTextColor(dRB, R.color.app_title_color);
            bindSingleTextColor(eRB, R.color.app_title_color);

            unSelectBG(aRB, R.drawable.ic_blue_a_unselect);
            unSelectBG(bRB, R.drawable.ic_blue_b_select_correct); //正确
            unSelectBG(cRB, R.drawable.ic_blue_c_unselect);
            unSelectBG(dRB, R.drawable.ic_blue_d_unselect);
            unSelectBG(eRB, R.drawable.ic_blue_e_unselect);
        } else if (answer.equalsIgnoreCase("C")) {
            bindSingleTextColor(aRB, R.color.app_title_color);
            bindSingleTextColor(bRB, R.color.app_title_color);
            bindSingleTextColor(cRB, R.color.text_blue); //正确
            bindSingleTextColor(dRB, R.color.app_title_color);
            bindSingleTextColor(eRB, R.color.app_title_color);

            unSelectBG(aRB, R.drawable.ic_blue_a_unselect);
            unSelectBG(bRB, R.drawable.ic_blue_b_unselect);
            unSelectBG(cRB, R.drawable.ic_blue_c_select_correct); //正确
            unSelectBG(dRB, R.drawable.ic_blue_d_unselect);
            unSelectBG(eRB, R.drawable.ic_blue_e_unselect);
        } else if (answer.equalsIgnoreCase("D")) {
            bindSingleTextColor(aRB, R.color.app_title_color);
            bindSingleTextColor(bRB, R.color.app_title_color);
            bindSingleTextColor(cRB, R.color.app_title_color);
            bindSingleTextColor(dRB, R.color.text_blue); //正确
            bindSingleTextColor(eRB, R.color.app_title_color);

            unSelectBG(aRB, R.drawable.ic_blue_a_unselect);
            unSelectBG(bRB, R.drawable.ic_blue_b_unselect);
            unSelectBG(cRB, R.drawable.ic_blue_c_unselect);
            unSelectBG(dRB, R.drawable.ic_blue_d_select_correct); //正确
            unSelectBG(eRB, R.drawable.ic_blue_e_unselect);
        } else if (answer.equalsIgnoreCase("E")) {
            bindSingleTextColor(aRB, R.color.app_title_color);
            bindSingleTextColor(bRB, R.color.app_title_color);
            bindSingleTextColor(cRB, R.color.app_title_color);
            bindSingleTextColor(dRB, R.color.app_title_color);
            bindSingleTextColor(eRB, R.color.text_blue); //正确

            unSelectBG(aRB, R.drawable.ic_blue_a_unselect);
            unSelectBG(bRB, R.drawable.ic_blue_b_unselect);
            unSelectBG(cRB, R.drawable.ic_blue_c_unselect);
            unSelectBG(dRB, R.drawable.ic_blue_d_unselect);
            unSelectBG(eRB, R.drawable.ic_blue_e_select_correct); //正确
        }
    }

    /**
     * 选择错误
     *
     * @param tv
     * @param aRB
     * @param bRB
     * @param cRB
     * @param dRB
     * @param eRB
     * @param selectedAnswer
     * @param answer
     */
    public void selectRed(TextView tv, MyRadioButton aRB, MyRadioButton bRB, MyRadioButton cRB, MyRadioButton dRB, MyRadioButton eRB, String selectedAnswer, String answer) {

        // The tapped view gets the wrong-answer icon for the letter the user picked, and the
        // correct letter's button gets the correct colour and icon; all letters are compared
        // without regard to case.
        if (selectedAnswer.equalsIgnoreCase("A")) {
            unSelected(tv, R.drawable.ic_blue_a_select_wrong);
        } else if (selectedAnswer.equalsIgnoreCase("B")) {
            unSelected(tv, R.drawable.ic_blue_b_select_wrong);
        } else if (selectedAnswer.equalsIgnoreCase("C")) {
            unSelected(tv, R.drawable.ic_blue_c_select_wrong);
        } else if (selectedAnswer.equalsIgnoreCase("D")) {
            unSelected(tv, R.drawable.ic_blue_d_select_wrong);
        } else if (selectedAnswer.equalsIgnoreCase("e")) {
            unSelected(tv, R.drawable.ic_blue_e_select_wrong);
        }


        if (answer.equalsIgnoreCase("A")) {
            bindSingleTextColor(aRB, R.color.text_blue); //正确
            unSelectBG(aRB, R.drawable.ic_blue_a_select_correct); //正确
        } else if (answer.equalsIgnoreCase("B")) {
            bindSingleTextColor(bRB, R.color.text_blue);
            unSelectBG(bRB, R.drawable.ic_blue_b_select_correct);
        } else if (answer.equalsIgnoreCase("C")) {
            bindSingleTextColor(cRB, R.color.text_blue); //正确
            unSelectBG(cRB, R.drawable.ic_blue_c_select_correct); //正确
        } else if (answer.equalsIgnoreCase("D")) {
            bindSingleTextColor(dRB, R.color.text_blue);
            unSelectBG(dRB, R.drawable.ic_blue_d_select_correct);
        } else if (answer.equalsIgnoreCase("E")) {
            bindSingleTextColor(eRB, R.color.text_blue);
            unSelectBG(eRB, R.drawable.ic_blue_e_select_correct);
        }
    }

    /**
     * 设置选项左侧图标
     *
     * @param view
     * @param bgId
     */
    private void unSelected(TextView view, int bgId) {
        // Sets only the left drawable of the given view.
        view.setCompoundDrawablesWithIntrinsicBounds(bgId, 0, 0, 0);
    }

    /**
     * 单选答案判断
     *
     * @param view
     * @param ans
     * @param ssdb
     * @param aRB
     * @param bRB
     * @param cRB
     * @param dRB
     * @param eRB
     * @param answerRL
     * @param answerTv
     * @param singleLLT
     * @param singleChooseTv
     */
    private void singleAnswer(View view, String ans, ArticleBean ssdb, MyRadioButton aRB, MyRadioButton bRB, MyRadioButton cRB, MyRadioButton dRB, MyRadioButton eRB, RelativeLayout answerRL, TextView answerTv, LinearLayout singleLLT, TextView singleChooseTv) {
        // A null letter or null question ends the method before anything changes.
        if (ans == null) return;
        if (ssdb == null) return;
        TextView tv = (TextView) view;
        String answer = ssdb.getAnswer().get(0);
        // Compared without regard to case, so a stored "a" matches a tap on A.
        if (ans.equalsIgnoreCase(answer)) { //与答案相同
            answerRL.setVisibility(View.GONE);
            singleLLT.setVisibility(View.GONE);
            tv.setTextColor(ContextCompat.getColor(this, R.color.text_blue));

            bindSingleChoice(aRB, bRB, cRB, dRB, eRB, answer);
            count_true++;
            // Called before autoNextPage, so the result is recorded against prePosition as it
            // stands before any page change.
            updateBottom(ssdb, prePosition, ans, "1");
            subjectFL.autoNextPage();
        } else { //与答案不相同

            // A wrong pick shows the user's letter, the correct letter in this page's answer box,
            // and red text on the tapped option.
            singleLLT.setVisibility(View.VISIBLE);
            singleChooseTv.setText(ans);
            //选择 答案错误标记
            answerRL.setVisibility(View.VISIBLE);
            answerTv.setText(answer);
            tv.setTextColor(ContextCompat.getColor(this, R.color.wrong_color));
            updateBottom(ssdb, prePosition, ans, "0");
            selectRed(tv, aRB, bRB, cRB, dRB, eRB, ans, answer);
            count_false++;

        }
        // Options are locked after either outcome.
        aRB.setEnabled(false);
        bRB.setEnabled(false);
        cRB.setEnabled(false);
        dRB.setEnabled(false);
        eRB.setEnabled(false);
        updateCount(); //更新共计:正确:错误
    }

    /**
     * Stores the result ("1" for correct, "0" for wrong) in the index grid at the given position,
     * then submits the answer.
     */
    public void updateBottom(ArticleBean ssdb, int index, String ans, String isRight) {
        // index has to be a valid grid position; callers pass prePosition, which names the
        // question on show. The bean is changed in place, set back at the same index, and the
        // whole grid is redrawn.
        TopicIndexBean topicIndexBean = topicIndexBeans.get(index);
        topicIndexBean.setSelectType(isRight);
        topicIndexBeans.set(index, topicIndexBean);
        adapter.setDataNum(topicIndexBeans);
        adapter.notifyDataSetChanged();

        // Mode "2" is sent with the session's type; the submit runs in the background while the
        // screen has already been updated.
        doQuestion(ssdb.getId(), ssdb.getCategory_id(), ans, isRight, type, "2"); //提交答案
    }

    /**
     * 提交答题结果
     *
     * @param id
     * @param category_id
     * @param answers
     * @param isRight
     * @param type
     * @param mode
     */
    public void doQuestion(String id, String category_id, String answers, String isRight, String type, String mode) {
        // The reply changes nothing on screen, and a parse error is only printed.
        OkGoUtils.doQuestion(this, id, category_id, answers, isRight, type, mode, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String jsonData = response.body();
                try {
                    JSONObject object = new JSONObject(jsonData);
                    object.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void initSlidingUoPanel() {

        // The slide listener does nothing; the only panel behaviour added here is that a tap on
        // the faded area collapses the panel.
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
        mLayout.setFadeOnClickListener(view -> mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));

    }

    /**
     * 底部菜单
     *
     * @param checkedId
     */
    private void tabRadioGroupChanged(int checkedId) {
        // Both tabs set menuIndex and rebuild the three pages around curPosition so that the new
        // mode applies. Example: curPosition 3 calls go2Page(2, 3, 4).
        switch (checkedId) {
            case R.id.answer_RB: //刷题
                menuIndex = 0;
                go2Page(curPosition - 1, curPosition, curPosition + 1);
                break;
            case R.id.recite_RB: //背题
                menuIndex = 1;
                go2Page(curPosition - 1, curPosition, curPosition + 1);
                break;

        }

    }

    /**
     * Builds one neighbour page for the flipper, or returns null when nothing fits. Type 0 (back)
     * uses position directly as the list index, if it is in range. Type 1 (forward) uses position
     * - 2, and only when position is 2 or more.
     */
    @Override
    public View createView(int type, int position) {
        View view = null;
        if (type == 0 && position < dataBeanList.size()) { //回退 前一页
            ArticleBean singleDbBean = dataBeanList.get(position);
            view = LayoutInflater.from(this).inflate(R.layout.item_exercise_topic, null);
            bindItmView(view, singleDbBean);

        } else if (type == 1 && position >= 2) { //前进，下一页
            ArticleBean singleDbBean = dataBeanList.get(position - 2);
            view = LayoutInflater.from(this).inflate(R.layout.item_exercise_topic, null);
            bindItmView(view, singleDbBean);

        }
        return view;
    }

    /**
     * The flipper reports a one-based position. Example: position 3 makes curPosition 2, the
     * counter shows "3" and the grid scrolls to cell 2.
     */
    @Override
    public void currentPosition(int position) {
        curPosition = position - 1;//更新下标
        // The picks belong to the page on show; the flipper binds no page on some moves.
        answerSelected = new String[5];
        updateCount();
        // The adapter is created only in initList, so a call before the data arrives would throw
        // on null; the catch keeps that from ending the activity.
        try {
            adapter.notifyCurPosition(curPosition);
            adapter.notifyPrePosition(prePosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataRv.smoothScrollToPosition(curPosition);
        // Keeps prePosition equal to the question on show for updateBottom and doFavorite.
        prePosition = curPosition;
    }

    @Override
    public boolean currentIsLastPage() {
        index = subjectFL.getIndex();
        if (dataBeanList.size() != index) { //自己的上一页
            return true;
        }
        return false;
    }

    @Override
    public boolean whetherHasNextPage() {
        index = subjectFL.getIndex();
        if (dataBeanList.size() != index) { //自己的下一页
            return true;
        }
        return false;
    }

    @OnClick({R.id.tab_back_Iv})
    public void onViewClicked(View view) {
        // The back icon closes the activity.
        switch (view.getId()) {
            case R.id.tab_back_Iv://返回
                finish();
                break;
        }

    }

    /**
     * 收藏
     */
    private void doFavorite() {
        // The favourite acts on the question at prePosition, and its status is read before the
        // request. On code "1" it flips the status: "1" becomes "0" with the plain icon, and any
        // other value becomes "1" with the marked icon. An empty list returns at once.
        if (dataBeanList.size() <= 0) return;
        String id = dataBeanList.get(prePosition).getId();
        String category_id = dataBeanList.get(prePosition).getCategory_id();
        String favorite_status = dataBeanList.get(prePosition).getFavorite_status();

        OkGoUtils.doFavorite(this, id, category_id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String jsonData = response.body();
                try {
                    JSONObject object = new JSONObject(jsonData);

                    if ("1".equals(object.getString("code"))) {

                        // Uses the status captured before the request, not a value read again
                        // after the reply.
                        if ("1".equals(favorite_status)) { //已收藏
                            ArticleBean ssdb = dataBeanList.get(prePosition);
                            ssdb.setFavorite_status("0");
                            dataBeanList.set(prePosition, ssdb);

                            favRB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.saturn__topic_detail_toolbar_favor_icon, 0, 0, 0);
                        } else { //未收藏
                            ArticleBean ssdb = dataBeanList.get(prePosition);
                            ssdb.setFavorite_status("1");
                            dataBeanList.set(prePosition, ssdb);
                            favRB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.saturn__topic_detail_toolbar_favor_icon_v, 0, 0, 0);
                        }
                        showToast(object.getString("msg"));
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On error the raw response body is shown as the toast.
                showToast(response.body());
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every tab change goes through tabRadioGroupChanged.
        tabRadioGroupChanged(checkedId);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded or anchored panel; a second press leaves the activity.
        if (null != mLayout && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
