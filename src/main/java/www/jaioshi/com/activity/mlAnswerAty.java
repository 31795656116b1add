/*
 * Runs a timed 45-minute mock exam. Questions are fetched by the id and kind passed in the intent
 * and shown one per page in a FlipperLayout, with a six-column index grid in a sliding-up panel
 * and a banner ad above. Each tap on a single-choice option, or each submit of multiple-choice
 * picks, is judged against the article's answer, colours the options, adds to the right or wrong
 * tally, marks the index cell, posts the record and flips to the next page. The flipper calls back
 * through OnSlidePageListener to build neighbour pages and report the position, which keeps
 * curPosition, prePosition and the bottom counts in step. Pages and the index adapter exist only
 * after getData succeeds and iniDataUI runs.
 */
package www.jaioshi.com.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import www.jaioshi.com.utils.PreferenceUtils;
import www.jaioshi.com.utils.StringTools;
import www.jaioshi.com.utils.TopicConfig;
import www.jaioshi.com.view.MyRadioButton;
import www.jaioshi.com.view.RectSpan;
import www.jaioshi.com.view.dialog.DislikeDialog;
import www.jaioshi.com.view.flipper.FlipperLayout;
import www.jaioshi.com.view.slidepanel.SlidingUpPanelLayout;

/**
 * Flipper callbacks and the tab group both drive this activity; much of the state below is shared
 * between the page on show and the neighbour pages the flipper preloads.
 */
public class mlAnswerAty extends BaseAty implements
        FlipperLayout.OnSlidePageListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.recycler_view)
    RecyclerView dataRv;
    @BindView(R.id.fav_RB)
    MyRadioButton favRB;
    @BindView(R.id.tab_RG)
    RadioGroup tabRG;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @BindView(R.id.banner_FL)
    FrameLayout bannerFL;
    @BindView(R.id.count_down_LLT)
    LinearLayout countdownLLT;//倒计时
    @BindView(R.id.down_time_Tv)
    TextView downtimeTv;//倒计时的时间
    /**
     * Created in iniTTAd and used by loadBannerAd; mTTAd holds the one banner loaded so onDestroy
     * can release it.
     */
    TTAdNative mTTAdNative;
    TTNativeExpressAd mTTAd;
    /**
     * Exam id from getData, also saved to preferences so subData can reread it when this field is
     * null.
     */
    String mExam_id = "";
    /**
     * Read by dialogShow2 to pick which of its two cancel buttons is visible.
     */
    String mtype = "1";
    @BindView(R.id.correct_Tv)
    TextView correctTv;
    @BindView(R.id.wrong_Tv)
    TextView wrongTv;
    @BindView(R.id.already_done_Tv)
    TextView alreadyDoneTv;
    @BindView(R.id.not_done_Tv)
    TextView notDoneTv;
    private TopicIndexAdapter adapter;
    /**
     * Looked up again in initPage, initLastPage and go2Page before each rebuild; the answer
     * handlers call autoNextPage on it.
     */
    FlipperLayout subjectFL;
    /**
     * Repointed to the answer_Tv of whichever page bindItmView bound last, which may be a
     * preloaded neighbour rather than the page on show.
     */
    private TextView answerTv;

    /**
     * Right letters for a multiple-choice answer stored as one letter per list entry; bindItmView
     * sets it only in that case.
     */
    private char[] answerArr;
    /**
     * Sized to the question's option count and rebuilt by handlerMultiAnswer on each option tap;
     * the submit checks read it.
     */
    private char[] answerArrSelect;
    /**
     * First characters of every answer entry joined together, built by judgeMultiAnswer.
     */
    String answerArrs;
    private Intent intent;
    /**
     * Zero-based index of the question on show; currentPosition converts the flipper's one-based
     * index to it.
     */
    private int curPosition;
    /**
     * Passed to adapter.notifyPrePosition on the next change, and by the answer handlers to
     * updateBottom as the index cell to mark.
     */
    private int prePosition;
    /**
     * Limits the download-active toast to once for the life of this activity.
     */
    boolean mHasShowDownloadActive = false;
    private long mPressedTime = 0;
    /**
     * Right and wrong tallies shown by updateCount; each judged answer adds one to exactly one of
     * them.
     */
    private int count_true = 0;
    private int count_false = 0;
    /**
     * 0 for answer mode; 1 for recite mode, in which bindItmView shows the answer and disables the
     * options.
     */
    private int menuIndex = 0;
    /**
     * Last flipper index read by the two page-end checks.
     */
    private int index = 1;
    private View pagePre; //缓存上一页视图
    private View pageCurrent; //缓存当前也视图
    private View pageNext; //缓存下一页的视图
    /**
     * One cell per article, filled by initList in article order, so a cell's index equals its
     * article's index.
     */
    List<TopicIndexBean> topicIndexBeans = new ArrayList<>();
    /**
     * isWho "1" or "2" becomes type, which goes to both the question fetch and each answer record;
     * id names the exam to fetch.
     */
    private String isWho = "";
    private String id = "";
    private String type = "";
    /**
     * Tag drawn before each question title; set by bindItmView from the question kind, so a kind
     * that is neither keeps the previous tag.
     */
    private String label = "";
    /**
     * Exam status sent by subData: the back key and the favourite button set "1", the back icon
     * "3".
     */
    private String status = "3";
    /**
     * Articles of the exam in server order; every page binding indexes into this list.
     */
    private List<ArticleBean> dataBeanList = new ArrayList<>();
    private String[] answerSelected = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mlanswer_aty;
    }

    /**
     * Starts the countdown and the banner load, then fetches questions only when the intent
     * carries isWho "1" or "2"; with any other value the list stays empty and no pages are built.
     */
    @Override
    protected void initParams() {
        countDownTimer.start();
        iniTTAd();
        tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
        tabRG.setOnCheckedChangeListener(this);//实现选择监听类
        tabRG.setVisibility(View.GONE);
        intent = getIntent();
        if (intent.hasExtra("isWho")) {
            isWho = intent.getStringExtra("isWho");
            id = intent.getStringExtra("id");
            switch (isWho) {
                case "1":
                    type = "1";
                    getData();
                    break;
                case "2":
                    type = "2";
                    getData();
                    break;
            }
        }

        // Sets answer mode and rebuilds pages around position 0; if the fetch has not returned yet
        // the list is empty, go2Page's range checks bind nothing, and initPage fills the pages
        // later.
        tabRadioGroupChanged(R.id.answer_RB);
        // The favourite button goes through doFavorite, which opens the exit dialog with status
        // "1".
        favRB.setOnClickListener(v -> doFavorite());
    }

    /**
     * Shows the countdown row, creates the ad loader from the shared holder and asks for its
     * permissions before the first banner request, since loadBannerAd needs mTTAdNative.
     */
    private void iniTTAd() {
        countdownLLT.setVisibility(View.VISIBLE);
        countDownTimer.start();
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getApplicationContext());
        loadBannerAd();
    }

    /**
     * Requests one express banner sized 1080 by 90 with deep links allowed. On error the frame is
     * emptied and hidden; an empty or null result returns before the frame is touched.
     */
    private void loadBannerAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getString(R.string.moni))
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 90)
                .build();
        //请求广告，调用Banner异步请求接口
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                bannerFL.removeAllViews();
                bannerFL.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                bannerFL.setVisibility(View.VISIBLE);
                mTTAd = ads.get(0);
                // The banner rotates every 30 000 ms; listeners are bound before render() so
                // onRenderSuccess can place the view.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Render success swaps the frame's content for the ad view. Dislike is bound with customStyle
     * false, so the SDK callback is used, and the download toasts are wired only when the ad's
     * interaction type is download.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                bannerFL.removeAllViews();
                bannerFL.addView(view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });
        //dislike设置
        bindDislike(ad, false);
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
     * With customStyle the ad's filter words feed a DislikeDialog, and none is set when the list
     * is null or empty; otherwise the SDK dislike callback is registered. Either way a chosen
     * reason empties and hides the banner frame.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(getApplicationContext(), words);
            dislikeDialog.setOnDislikeItemClick(filterWord -> {
                bannerFL.removeAllViews();
                bannerFL.setVisibility(View.GONE);
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    bannerFL.removeAllViews();
                    bannerFL.setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Releases the banner and stops the timer; nulling the timer makes the check skip it on any
     * later call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTTAd) {
            mTTAd.destroy();
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Counts down 45 minutes in 1 s ticks. Example: 2 700 000 ms left gives day 0, hour 0, minute
     * 45, second 0, shown as 0:45:0. Fields are not zero-padded, so 125 000 ms shows 0:2:5.
     */
    CountDownTimer countDownTimer = new CountDownTimer(45 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Skips view updates once finish() has been called on the activity.
            if (isFinishing()) {
                return;
            }
            // Day is computed and subtracted but not shown; it stays 0 because the 45-minute span
            // is far below 24 hours.
            long day = millisUntilFinished / (1000 * 60 * 60 * 24);
            long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24))
                    / (1000 * 60 * 60);
            long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour
                    * (1000 * 60 * 60))
                    / (1000 * 60);
            long second = (millisUntilFinished - day * (1000 * 60 * 60 * 24)
                    - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
            downtimeTv.setText("倒计时:" + hour +
                    ":" + minute + ":" + second);
        }

        @Override
        public void onFinish() {
            // Only the label changes when time runs out; nothing here submits the exam.
            downtimeTv.setText("考试结束");
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog with status "1" and is consumed; other keys keep their usual
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            status = "1";
            dialogShow2();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the loader and fetches the exam by id and type. On code "1" with at least one article
     * the articles are appended, the exam id saved and the UI built; any other outcome only toasts
     * the server message. Parse failures are printed after the loader is dismissed.
     */
    private void getData() {
        showLoadingDialog();
        OkGoUtils.startmlSingle(this, id, type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoadingDialog();
                String json = response.body();
                //解析json
                try {
                    // mGson comes from BaseAty; a body that does not parse as SingleData lands in
                    // the catch below.
                    SingleData mSingleData = mGson.fromJson(json, SingleData.class);
                    if ("1".equals(mSingleData.getCode())) {
                        // Exams with no article are not shown; the server message is toasted
                        // instead.
                        if (mSingleData.getData() != null && mSingleData.getData().getArticle().size() > 0) {
                            // Appended, not replaced, so a second successful fetch would add to
                            // the same list.
                            dataBeanList.addAll(mSingleData.getData().getArticle());
                            mExam_id = mSingleData.getData().getExam_id();
                            //保存id
                            PreferenceUtils.getInstance(mlAnswerAty.this).putSP("mExam_id", mExam_id);
                            // The id is written to preferences before this check; a null id ends
                            // the activity before any page is built.
                            if (mExam_id == null) {
                                finish();
                                return;
                            }
                            iniDataUI();
                        } else {
                            showToast(mSingleData.getMsg());
                        }
                    } else {
                        showToast(mSingleData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoadingDialog();
                // The raw response body is used as the toast text.
                showToast(response.body());
            }
        });
    }

    /**
     * Submits the exam with a status code. If mExam_id is null it is reread from what getData
     * saved. Code "1" or an unparsable body finishes the activity; any other code toasts and
     * stays.
     */
    private void subData(String exam_id, String status) {
        showLoadingDialog();
        if (mExam_id == null) {
            mExam_id = PreferenceUtils.getInstance(this).getSP("mExam_id");
        }
        // dialogShow2 passes mExam_id as exam_id, so from that caller both id arguments carry the
        // same value.
        OkGoUtils.subtmlSingle(this, mExam_id, exam_id, status, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoadingDialog();
                String json = response.body();
                //解析json
                try {
                    SingleData mSingleData = mGson.fromJson(json, SingleData.class);
                    if ("1".equals(mSingleData.getCode())) {
                        finish();
                    } else {
                        showToast(mSingleData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoadingDialog();
                showToast(response.body());
            }
        });

    }

    /**
     * Order matters: initPage creates the flipper pages, and initList creates the adapter that
     * updateBottom and currentPosition use.
     */
    private void iniDataUI() {
        initPage();
        initSlidingUoPanel();
        initList();
        updateCount();
    }

    /**
     * Example: curPosition 4 in a 20-question exam shows 5 and /20 beside the right and wrong
     * tallies.
     */
    private void updateCount() {

        correctTv.setText(count_true + "");
        wrongTv.setText(count_false + "");
        alreadyDoneTv.setText(String.format(Locale.getDefault(), "%d", curPosition + 1));
        notDoneTv.setText("/" + dataBeanList.size());
    }

    private void initList() {
        // Six cells per grid row; cells are built from the articles so a grid position equals the
        // article index.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        adapter = new TopicIndexAdapter(this);
        dataRv.setLayoutManager(gridLayoutManager);
        dataRv.setAdapter(adapter);
        for (ArticleBean bean : dataBeanList) {
            TopicIndexBean topicIndexBean = new TopicIndexBean();
            topicIndexBean.setCategory_id(bean.getCategory_id());
            topicIndexBean.setId(bean.getId());
            topicIndexBean.setType(bean.getType());
            topicIndexBean.setFavorite_status(bean.getFavorite_status());
            topicIndexBean.setSelectType(bean.getSelectType());
            topicIndexBeans.add(topicIndexBean);
        }
        adapter.setDataNum(this.topicIndexBeans);
        // A tapped cell rebuilds all three flipper pages: the first and last cells get builders
        // that set the flipper index to 1 and to the article count, any other cell builds around
        // itself with go2Page. With one article the first branch wins.
        adapter.setOnTopicClickListener((holder, position) -> {
            curPosition = position;

            if (position == 0) {
                initPage();
            } else if (position == dataBeanList.size() - 1) {
                initLastPage();
            } else {
                go2Page(position - 1, position, position + 1);
            }

            // A jump collapses the index panel if it is open or anchored.
            if (mLayout != null) {
                if (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }

            // Both the new and the old cell are notified before prePosition moves up to the new
            // one.
            adapter.notifyCurPosition(curPosition);
            adapter.notifyPrePosition(prePosition);
            prePosition = curPosition;
            updateCount();
        });
    }

    /**
     * Resets the flipper to index 1 with three fresh pages. The first article goes to the current
     * page and the second, if any, to the next page, leaving the previous page blank. Does nothing
     * with an empty list.
     */
    private void initPage() {
        if (dataBeanList.size() > 0) {
            subjectFL = findViewById(R.id.container);
            subjectFL.removeAllViews();
            subjectFL.setIndex(1);
            // These locals shadow the cached page fields, so the fields keep whatever go2Page last
            // set; initFlipperViews takes the pages in next, current, previous order.
            View pagePre = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
            View pageCurrent = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
            View pageNext = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
            subjectFL.initFlipperViews(this, pageNext, pageCurrent, pagePre);
            if (dataBeanList.size() == 1) {
                ArticleBean bean = dataBeanList.get(0);
                bindItmView(pageCurrent, bean);
            } else if (dataBeanList.size() >= 2) {
                ArticleBean pre = dataBeanList.get(0);
                bindItmView(pageCurrent, pre);
                ArticleBean bean = dataBeanList.get(1);
                bindItmView(pageNext, bean);
            }
        }
    }

    /**
     * Rebuilds around the last article: the flipper index is the article count, the previous page
     * gets the second-to-last article and the next page stays blank.
     */
    private void initLastPage() {
        subjectFL = findViewById(R.id.container);
        subjectFL.removeAllViews();
        int index = dataBeanList.size() - 1;
        subjectFL.setIndex(index + 1);
        View pagePre = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        View pageCurrent = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        View pageNext = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        subjectFL.initFlipperViews(this, pageNext, pageCurrent, pagePre);
        // Needs at least two articles: with one, the index's only cell is the first, which
        // initPage shows.
        ArticleBean pre = dataBeanList.get(index - 1);
        bindItmView(pagePre, pre);
        ArticleBean last = dataBeanList.get(index);
        bindItmView(pageCurrent, last);
    }

    /**
     * Rebuilds the flipper around currPosition with its index set to nextPosition, one past it,
     * refills the cached page fields and binds each neighbour only when its position is in range.
     */
    private void go2Page(int prePosition, int currPosition, int nextPosition) {
        subjectFL = findViewById(R.id.container);
        subjectFL.removeAllViews();
        subjectFL.setIndex(nextPosition);
        pagePre = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        pageCurrent = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        pageNext = LayoutInflater.from(mActivity).inflate(R.layout.item_exercise_topic, null);
        subjectFL.initFlipperViews(this, pageNext, pageCurrent, pagePre);
        // The previous position is checked only against zero; callers pass currPosition minus one,
        // which stays below the list size.
        if (prePosition >= 0) {
            ArticleBean pre = dataBeanList.get(prePosition);
            bindItmView(pagePre, pre);
        }
        if (currPosition >= 0 && currPosition < dataBeanList.size()) {
            ArticleBean curr = dataBeanList.get(currPosition);
            bindItmView(pageCurrent, curr);
        }
        if (nextPosition >= 0 && nextPosition < dataBeanList.size()) {
            ArticleBean next = dataBeanList.get(nextPosition);
            bindItmView(pageNext, next);
        }
    }


    /**
     * Fills one page: option texts and letter icons by option count, the answer area by question
     * kind and mode, and the title with its kind tag. It also resets answerSelected and repoints
     * answerTv and label, state the handlers read for the page on show.
     */
    private void bindItmView(View view, ArticleBean bean) {
        if (bean == null) {
            return;
        }
        TextView topicTv = view.findViewById(R.id.topic_Tv);
        MyRadioButton mARb = view.findViewById(R.id.a_RB);
        MyRadioButton mBRb = view.findViewById(R.id.b_RB);
        MyRadioButton mCRb = view.findViewById(R.id.c_RB);
        MyRadioButton mDRb = view.findViewById(R.id.d_RB);
        MyRadioButton mERb = view.findViewById(R.id.e_RB);

        RelativeLayout answerRL = view.findViewById(R.id.answer_RL);
        answerTv = view.findViewById(R.id.answer_Tv);
        LinearLayout singleLLT = view.findViewById(R.id.single_LLT);
        TextView singleTv = view.findViewById(R.id.single_choose_Tv);
        LinearLayout multipleLLT = view.findViewById(R.id.multiple_LLT);
        TextView multipleTv = view.findViewById(R.id.multiple_choice_Tv);
        TextView submitTv = view.findViewById(R.id.submit_Tv);
        // The favourite button's icon is reset on every bind, neighbour pages included.
        favRB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.saturn__topic_detail_toolbar_favor_icon, 0, 0, 0);

        // Only multiple-choice pages get a submit button; single-choice answers are judged on the
        // tap itself.
        if (TopicConfig.SINGLE_CHOICE.equals(bean.getType())) {
            submitTv.setVisibility(View.GONE);
        } else if (TopicConfig.MULTIPLE_CHOICE.equals(bean.getType())) {
            submitTv.setVisibility(View.VISIBLE);
            submitTv.setOnClickListener(v -> {
                // All four checks must pass before judging, so at least two letters are picked.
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
                judgeMultiAnswer(bean, answerSelected, mARb, mBRb, mCRb, mDRb, mERb, answerRL, multipleLLT, multipleTv, submitTv);
            });
        }

        // One listener for all five options; the tapped view tells which letter it was.
        View.OnClickListener optionListener = new mlAnswerAtyOnClickListener(this, bean, mARb, mBRb, mCRb, mDRb, mERb, answerRL, singleLLT, singleTv);
        mARb.setOnClickListener(optionListener);
        mBRb.setOnClickListener(optionListener);
        mCRb.setOnClickListener(optionListener);
        mDRb.setOnClickListener(optionListener);
        mERb.setOnClickListener(optionListener);
        List<String> problem = bean.getProblem();
        // Indexed by option letter: 0 = A through 4 = E, all five, as a neighbour page bound last
        // may have fewer options than the page on show. It is reassigned each time any page is
        // bound, including preloaded neighbour pages, and each time a page comes on show.
        answerSelected = new String[5];
        // Options beyond the count are hidden; an empty option string leaves that button as
        // inflated. Five options show all buttons, and a count outside two to five hides none.
        if (problem.size() == 2) {//两答案
            if (!StringTools.isEmpty(problem.get(0))) {
                mARb.setText(problem.get(0));
                bindSingleTextColor(mARb, R.color.app_title_color);
                unSelectBG(mARb, R.drawable.ic_blue_a_unselect);
            }
            if (!StringTools.isEmpty(problem.get(1))) {
                mBRb.setText(problem.get(1));
                bindSingleTextColor(mBRb, R.color.app_title_color);
                unSelectBG(mBRb, R.drawable.ic_blue_b_unselect);
            }
            mCRb.setVisibility(View.GONE);
            mDRb.setVisibility(View.GONE);
            mERb.setVisibility(View.GONE);
        }
        if (problem.size() == 3) {//三答案
            if (!StringTools.isEmpty(problem.get(0))) {
                mARb.setText(problem.get(0));
                bindSingleTextColor(mARb, R.color.app_title_color);
                unSelectBG(mARb, R.drawable.ic_blue_a_unselect);
            }
            if (!StringTools.isEmpty(problem.get(1))) {
                mBRb.setText(problem.get(1));
                bindSingleTextColor(mBRb, R.color.app_title_color);
                unSelectBG(mBRb, R.drawable.ic_blue_b_unselect);
            }
            if (!StringTools.isEmpty(problem.get(2))) {
                mCRb.setText(problem.get(2));
                bindSingleTextColor(mCRb, R.color.app_title_color);
                unSelectBG(mCRb, R.drawable.ic_blue_c_unselect);
            }
            mDRb.setVisibility(View.GONE);
            mERb.setVisibility(View.GONE);
        }
        if (problem.size() == 4) {//四答案
            if (!StringTools.isEmpty(problem.get(0))) {
                mARb.setText(problem.get(0));
                bindSingleTextColor(mARb, R.color.app_title_color);
                unSelectBG(mARb, R.drawable.ic_blue_a_unselect);
            }
            if (!StringTools.isEmpty(problem.get(1))) {
                mBRb.setText(problem.get(1));
                bindSingleTextColor(mBRb, R.color.app_title_color);
                unSelectBG(mBRb, R.drawable.ic_blue_b_unselect);
            }
            if (!StringTools.isEmpty(problem.get(2))) {
                mCRb.setText(problem.get(2));
                bindSingleTextColor(mCRb, R.color.app_title_color);
                unSelectBG(mCRb, R.drawable.ic_blue_c_unselect);
            }
            if (!StringTools.isEmpty(problem.get(3))) {
                mDRb.setText(problem.get(3));
                bindSingleTextColor(mDRb, R.color.app_title_color);
                unSelectBG(mDRb, R.drawable.ic_blue_d_unselect);
            }
            mERb.setVisibility(View.GONE);
        }
        if (problem.size() == 5) {//五答案
            if (!StringTools.isEmpty(problem.get(0))) {
                mARb.setText(problem.get(0));
                bindSingleTextColor(mARb, R.color.app_title_color);
                unSelectBG(mARb, R.drawable.ic_blue_a_unselect);
            }
            if (!StringTools.isEmpty(problem.get(1))) {
                mBRb.setText(problem.get(1));
                bindSingleTextColor(mBRb, R.color.app_title_color);
                unSelectBG(mBRb, R.drawable.ic_blue_b_unselect);
            }
            if (!StringTools.isEmpty(problem.get(2))) {
                mCRb.setText(problem.get(2));
                bindSingleTextColor(mCRb, R.color.app_title_color);
                unSelectBG(mCRb, R.drawable.ic_blue_c_unselect);
            }
            if (!StringTools.isEmpty(problem.get(3))) {
                mDRb.setText(problem.get(3));
                bindSingleTextColor(mDRb, R.color.app_title_color);
                unSelectBG(mDRb, R.drawable.ic_blue_d_unselect);
            }
            if (!StringTools.isEmpty(problem.get(4))) {
                mERb.setText(problem.get(4));
                bindSingleTextColor(mERb, R.color.app_title_color);
                unSelectBG(mERb, R.drawable.ic_blue_e_unselect);
            }
        }
        if (TopicConfig.SINGLE_CHOICE.equals(bean.getType())) {//单选
            label = "单选";
            // Single choice takes the first answer entry as the one right letter.
            String answer = bean.getAnswer().get(0);
            answerTv.setText(answer);
            // In recite mode the options are disabled and the right one is marked, so no answer
            // can be recorded from this page.
            if (menuIndex == 1) {
                mARb.setEnabled(false);
                mBRb.setEnabled(false);
                mCRb.setEnabled(false);
                mDRb.setEnabled(false);
                mERb.setEnabled(false);
                answerRL.setVisibility(View.VISIBLE);
                bindSingleChoice(mARb, mBRb, mCRb, mDRb, mERb, answer);
            } else {
                answerRL.setVisibility(View.GONE);
                mARb.setEnabled(true);
                mBRb.setEnabled(true);
                mCRb.setEnabled(true);
                mDRb.setEnabled(true);
                mERb.setEnabled(true);
            }
        } else if (TopicConfig.MULTIPLE_CHOICE.equals(bean.getType())) {
            label = "多选";
            String tempStr = bean.getAnswer().get(0);
//            remove Character 选项序列中包含数字AB、BC、ACD的，需要替换下，
            tempStr = tempStr.replaceAll("[^a-z^A-Z]", "");//1ABC 2AB 3BC
            StringBuffer buffers = new StringBuffer();
            char[] sinArr = new char[tempStr.length()];
            // Example: answer ["1ABC"] strips to "ABC", longer than one, so its letters give
            // "A、B、C"; answer ["A", "C"] strips the first entry to "A", so each entry's first
            // character is used instead, giving "A、C".
            if (tempStr.length() > 1) {
                for (int i = 0; i < tempStr.length(); i++) {
                    sinArr[i] = tempStr.charAt(i);
                    buffers.append(tempStr.charAt(i)).append("、");
                }
            } else {
                answerArr = new char[bean.getAnswer().size()];
                for (int i = 0; i < bean.getAnswer().size(); i++) {
                    answerArr[i] = bean.getAnswer().get(i).charAt(0);
                    buffers.append(bean.getAnswer().get(i)).append("、");
                }
            }

            // Drops the separator added after the last letter.
            answerTv.setText(buffers.replace(buffers.toString().length() - 1, buffers.length(), "").toString());
            if (menuIndex == 1) {
                answerRL.setVisibility(View.VISIBLE);
                multipleLLT.setVisibility(View.GONE);
                multipleTv.setVisibility(View.GONE);
                submitTv.setVisibility(View.GONE);
                mARb.setEnabled(false);
                mBRb.setEnabled(false);
                mCRb.setEnabled(false);
                mDRb.setEnabled(false);
                mERb.setEnabled(false);
                answerRL.setVisibility(View.VISIBLE);
                // The letters come from whichever branch built them above.
                if (tempStr.length() > 1) {
                    bindMultiChoice(mARb, mBRb, mCRb, mDRb, mERb, sinArr);
                } else {
                    bindMultiChoice(mARb, mBRb, mCRb, mDRb, mERb, answerArr);
                }

            } else {
                answerRL.setVisibility(View.GONE);
                mARb.setEnabled(true);
                mBRb.setEnabled(true);
                mCRb.setEnabled(true);
                mDRb.setEnabled(true);
                mERb.setEnabled(true);
            }
        }
        // The title is rebuilt from empty: a span-drawn kind tag, then the post title.
        topicTv.setText("");
        RectSpan rectSpan = new RectSpan(this, getResources().getColor(R.color.text_blue));
        SpannableString stringSpan = new SpannableString(label);
        stringSpan.setSpan(rectSpan, 0, stringSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        topicTv.append(stringSpan);
        topicTv.append(" \t " + bean.getPost_title());
    }

    /**
     * The tapped option's letter (from which of the five it is) goes to the single- or
     * multiple-choice handling of its question. The right letters go to this page's own answer_Tv.
     */
    void onBindItmViewClick(ArticleBean bean, MyRadioButton mARb, MyRadioButton mBRb, MyRadioButton mCRb, MyRadioButton mDRb, MyRadioButton mERb, RelativeLayout answerRL, LinearLayout singleLLT, TextView singleTv, View v) {
        // Identity comparison against the four named buttons; any other view is treated as E.
        char c = v == mARb ? 'A' : v == mBRb ? 'B' : v == mCRb ? 'C' : v == mDRb ? 'D' : 'E';
        if (TopicConfig.SINGLE_CHOICE.equals(bean.getType())) {
            singleAnswer(v, String.valueOf(c), bean, mARb, mBRb, mCRb, mDRb, mERb, answerRL, answerRL.findViewById(R.id.answer_Tv), singleLLT, singleTv);
        } else if (TopicConfig.MULTIPLE_CHOICE.equals(bean.getType())) {
            handlerMultiAnswer(v, bean, c, mARb, mBRb, mCRb, mDRb, mERb);
        }
    }

    /**
     * Compares picks with the right letters as separator-joined strings, ignoring case. Picks are
     * read in A-to-E slot order, so tap order does not matter: answer ["AC"] with taps C then A
     * gives "A、C" on both sides and counts as right. Right hides the answer panels; wrong shows
     * the right and picked letters and marks the right options. Both record the result, refresh
     * the counts and flip on.
     */
    private void judgeMultiAnswer(ArticleBean bean, String[] answerSelected, MyRadioButton mARb, MyRadioButton mBRb, MyRadioButton mCRb, MyRadioButton mDRb, MyRadioButton mERb, RelativeLayout answerRL, LinearLayout multipleLLT, TextView multipleTv, TextView submitTv) {
        if (bean == null) {
            return;
        }
        char[] ansArr = new char[bean.getAnswer().size()];
        for (int i = 0; i < bean.getAnswer().size(); i++) {
            ansArr[i] = bean.getAnswer().get(i).charAt(0);
        }
        answerArrs = new String(ansArr);
        StringBuffer selectedBuffer = new StringBuffer();
        for (String s : answerSelected) {
            if (!StringTools.isEmpty(s)) {
                selectedBuffer.append(s).append("、");
            }
        }
        // Drops the last separator; the submit checks require at least two picks before this
        // method is called.
        StringBuffer selectedText = selectedBuffer.replace(selectedBuffer.toString().length() - 1, selectedBuffer.length(), "");

        StringBuffer correctBuffer = new StringBuffer();
        //正确答案，去掉非字母字符
        String tempStr = bean.getAnswer().get(0).replaceAll("[^a-z^A-Z]", "");
        // Same two answer formats as bindItmView: all letters in one entry, or one letter per
        // entry.
        if (tempStr.length() > 1) {
            for (int i = 0; i < tempStr.length(); i++) {
                correctBuffer.append(tempStr.charAt(i) + "、");
            }
        } else {
            for (char c : answerArrs.toCharArray()) {
                correctBuffer.append(c + "、");
            }
        }

        StringBuffer correctText = correctBuffer.replace(correctBuffer.toString().length() - 1, correctBuffer.length(), "");

        // Both sides list letters in A-to-E order only if the server's answer does; picks are
        // always in slot order.
        if (correctText.toString().equalsIgnoreCase(selectedText.toString())) {
            submitTv.setVisibility(View.GONE);
            answerRL.setVisibility(View.GONE);
            multipleLLT.setVisibility(View.GONE);
            multipleTv.setVisibility(View.GONE);
            // The result is recorded against the index cell at prePosition.
            updateBottom(bean, prePosition, selectedText.toString(), "1");
            count_true++;
        } else {
            ((TextView) answerRL.findViewById(R.id.answer_Tv)).setText(correctText.toString());
            submitTv.setVisibility(View.GONE);
            answerRL.setVisibility(View.VISIBLE);
            multipleLLT.setVisibility(View.VISIBLE);
            multipleTv.setVisibility(View.VISIBLE);
            multipleTv.setText(selectedText.toString());

            // Each right letter's option gets the correct colour and icon; wrongly picked options
            // keep their picked look.
            for (char c : correctText.toString().toCharArray()) {
                if (c == 'A') {
                    bindSingleTextColor(mARb, R.color.text_blue);
                    unSelectBG(mARb, R.drawable.ic_blue_a_select_correct);
                } else if (c == 'B') {
                    bindSingleTextColor(mBRb, R.color.text_blue);
                    unSelectBG(mBRb, R.drawable.ic_blue_b_select_correct);
                } else if (c == 'C') {
                    bindSingleTextColor(mCRb, R.color.text_blue);
                    unSelectBG(mCRb, R.drawable.ic_blue_c_select_correct);
                } else if (c == 'D') {
                    bindSingleTextColor(mDRb, R.color.text_blue);
                    unSelectBG(mDRb, R.drawable.ic_blue_d_select_correct);
                } else if (c == 'E') {
                    bindSingleTextColor(mERb, R.color.text_blue);
                    unSelectBG(mERb, R.drawable.ic_blue_e_select_correct);
                }
            }
            count_false++;
            updateBottom(bean, prePosition, selectedText.toString(), "0");

            multipleTv.setText(selectedText.toString());
        }
        updateCount();

        subjectFL.autoNextPage();
    }

    /**
     * Marks one pick: the letter's slot in answerSelected and answerArrSelect is set and the
     * option takes the picked colour and icon. A second tap on the same option sets the same slot
     * again; nothing here removes a pick.
     */
    private void handlerMultiAnswer(View v, ArticleBean bean, char c, MyRadioButton mARb, MyRadioButton mBRb, MyRadioButton mCRb, MyRadioButton mDRb, MyRadioButton mERb) {
        // Recreated on every option click, so it only holds the most recent letter. answerSelected
        // keeps earlier picks on the page on show.
        answerArrSelect = new char[bean.getProblem().size()];
        if (c == 'A') {
            answerSelected[0] = "A";
            answerArrSelect[0] = c;
            bindSingleTextColor(mARb, R.color.app_se_color);
            unSelectBG(mARb, R.drawable.ic_blue_a_unselects);
        } else if (c == 'B') {
            answerSelected[1] = "B";
            answerArrSelect[1] = c;
            bindSingleTextColor(mBRb, R.color.app_se_color);
            unSelectBG(mBRb, R.drawable.ic_blue_b_unselects);
        } else if (c == 'C') {
            answerSelected[2] = "C";
            answerArrSelect[2] = c;
            bindSingleTextColor(mCRb, R.color.app_se_color);
            unSelectBG(mCRb, R.drawable.ic_blue_c_unselects);
        } else if (c == 'D') {
            answerSelected[3] = "D";
            answerArrSelect[3] = c;
            bindSingleTextColor(mDRb, R.color.app_se_color);
            unSelectBG(mDRb, R.drawable.ic_blue_d_unselects);
        } else if (c == 'E') {
            answerSelected[4] = "E";
            answerArrSelect[4] = c;
            bindSingleTextColor(mERb, R.color.app_se_color);
            unSelectBG(mERb, R.drawable.ic_blue_e_unselects);
        }
        ((TextView) v).setTextColor(ContextCompat.getColor(this, R.color.app_se_color));
    }

    /**
     * Marks every right letter in recite mode; characters other than A to E are ignored.
     */
    private void bindMultiChoice(MyRadioButton mARb, MyRadioButton mBRb, MyRadioButton mCRb, MyRadioButton mDRb, MyRadioButton mERb, char[] answerArr) {
        for (char c : answerArr) {
            if (c == 'A') {
                bindSingleTextColor(mARb, R.color.text_blue);
                unSelectBG(mARb, R.drawable.ic_blue_a_select_correct);
            } else if (c == 'B') {
                bindSingleTextColor(mBRb, R.color.text_blue);
                unSelectBG(mBRb, R.drawable.ic_blue_b_select_correct);
            } else if (c == 'C') {
                bindSingleTextColor(mCRb, R.color.text_blue);
                unSelectBG(mCRb, R.drawable.ic_blue_c_select_correct);
            } else if (c == 'D') {
                bindSingleTextColor(mDRb, R.color.text_blue);
                unSelectBG(mDRb, R.drawable.ic_blue_d_select_correct);
            } else if (c == 'E') {
                bindSingleTextColor(mERb, R.color.text_blue);
                unSelectBG(mERb, R.drawable.ic_blue_e_select_correct);
            }
        }
    }

    private void bindSingleTextColor(MyRadioButton textView, int color) {
        textView.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * Sets the option's left compound drawable, which is where each letter icon is drawn.
     */
    public void unSelectBG(MyRadioButton textView, int bgRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(bgRes, 0, 0, 0);
    }

    /**
     * Highlights only the right letter and resets the other four to plain; an answer that is not a
     * single letter A to E changes nothing.
     */
    private void bindSingleChoice(MyRadioButton mARb, MyRadioButton mBRb, MyRadioButton mCRb, MyRadioButton mDRb, MyRadioButton mERb, String answer) {
        if (answer.equalsIgnoreCase("A")) {
            bindSingleTextColor(mARb, R.color.text_blue);
            bindSingleTextColor(mBRb, R.color.app_title_color);
            bindSingleTextColor(mCRb, R.color.app_title_color);
            bindSingleTextColor(mDRb, R.color.app_title_color);
            bindSingleTextColor(mERb, R.color.app_title_color);
            unSelectBG(mARb, R.drawable.ic_blue_a_select_correct);
            unSelectBG(mBRb, R.drawable.ic_blue_b_unselect);
            unSelectBG(mCRb, R.drawable.ic_blue_c_unselect);
            unSelectBG(mDRb, R.drawable.ic_blue_d_unselect);
            unSelectBG(mERb, R.drawable.ic_blue_e_unselect);
        } else if (answer.equalsIgnoreCase("B")) {
            bindSingleTextColor(mARb, R.color.app_title_color);
            bindSingleTextColor(mBRb, R.color.text_blue);
            bindSingleTextColor(mCRb, R.color.app_title_color);
            bindSingleTextColor(mDRb, R.color.app_title_color);
            bindSingleTextColor(mERb, R.color.app_title_color);
            unSelectBG(mARb, R.drawable.ic_blue_a_unselect);
            unSelectBG(mBRb, R.drawable.ic_blue_b_select_correct);
            unSelectBG(mCRb, R.drawable.ic_blue_c_unselect);
            unSelectBG(mDRb, R.drawable.ic_blue_d_unselect);
            unSelectBG(mERb, R.drawable.ic_blue_e_unselect);
        } else if (answer.equalsIgnoreCase("C")) {
            bindSingleTextColor(mARb, R.color.app_title_color);
            bindSingleTextColor(mBRb, R.color.app_title_color);
            bindSingleTextColor(mCRb, R.color.text_blue);
            bindSingleTextColor(mDRb, R.color.app_title_color);
            bindSingleTextColor(mERb, R.color.app_title_color);
            unSelectBG(mARb, R.drawable.ic_blue_a_unselect);
            unSelectBG(mBRb, R.drawable.ic_blue_b_unselect);
            unSelectBG(mCRb, R.drawable.ic_blue_c_select_correct);
            unSelectBG(mDRb, R.drawable.ic_blue_d_unselect);
            unSelectBG(mERb, R.drawable.ic_blue_e_unselect);
        } else if (answer.equalsIgnoreCase("D")) {
            bindSingleTextColor(mARb, R.color.app_title_color);
            bindSingleTextColor(mBRb, R.color.app_title_color);
            bindSingleTextColor(mCRb, R.color.app_title_color);
            bindSingleTextColor(mDRb, R.color.text_blue);
            bindSingleTextColor(mERb, R.color.app_title_color);
            unSelectBG(mARb, R.drawable.ic_blue_a_unselect);
            unSelectBG(mBRb, R.drawable.ic_blue_b_unselect);
            unSelectBG(mCRb, R.drawable.ic_blue_c_unselect);
            unSelectBG(mDRb, R.drawable.ic_blue_d_select_correct);
            unSelectBG(mERb, R.drawable.ic_blue_e_unselect);
        } else if (answer.equalsIgnoreCase("E")) {
            bindSingleTextColor(mARb, R.color.app_title_color);
            bindSingleTextColor(mBRb, R.color.app_title_color);
            bindSingleTextColor(mCRb, R.color.app_title_color);
            bindSingleTextColor(mDRb, R.color.app_title_color);
            bindSingleTextColor(mERb, R.color.text_blue);
            unSelectBG(mARb, R.drawable.ic_blue_a_unselect);
            unSelectBG(mBRb, R.drawable.ic_blue_b_unselect);
            unSelectBG(mCRb, R.drawable.ic_blue_c_unselect);
            unSelectBG(mDRb, R.drawable.ic_blue_d_unselect);
            unSelectBG(mERb, R.drawable.ic_blue_e_select_correct);
        }
    }

    /**
     * Gives the tapped view the wrong-pick icon for the picked letter and marks the right letter;
     * the other options are left as they are.
     */
    public void selectRed(TextView view, MyRadioButton mARb, MyRadioButton mBRb, MyRadioButton mCRb, MyRadioButton mDRb, MyRadioButton mERb, String selectedAnswer, String correctAnswer) {
        if (selectedAnswer.equalsIgnoreCase("A")) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blue_a_select_wrong, 0, 0, 0);
        } else if (selectedAnswer.equalsIgnoreCase("B")) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blue_b_select_wrong, 0, 0, 0);
        } else if (selectedAnswer.equalsIgnoreCase("C")) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blue_c_select_wrong, 0, 0, 0);
        } else if (selectedAnswer.equalsIgnoreCase("D")) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blue_d_select_wrong, 0, 0, 0);
        } else if (selectedAnswer.equalsIgnoreCase("e")) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blue_e_select_wrong, 0, 0, 0);
        }

        if (correctAnswer.equalsIgnoreCase("A")) {
            bindSingleTextColor(mARb, R.color.text_blue);
            unSelectBG(mARb, R.drawable.ic_blue_a_select_correct);
        } else if (correctAnswer.equalsIgnoreCase("B")) {
            bindSingleTextColor(mBRb, R.color.text_blue);
            unSelectBG(mBRb, R.drawable.ic_blue_b_select_correct);
        } else if (correctAnswer.equalsIgnoreCase("C")) {
            bindSingleTextColor(mCRb, R.color.text_blue);
            unSelectBG(mCRb, R.drawable.ic_blue_c_select_correct);
        } else if (correctAnswer.equalsIgnoreCase("D")) {
            bindSingleTextColor(mDRb, R.color.text_blue);
            unSelectBG(mDRb, R.drawable.ic_blue_d_select_correct);
        } else if (correctAnswer.equalsIgnoreCase("E")) {
            bindSingleTextColor(mERb, R.color.text_blue);
            unSelectBG(mERb, R.drawable.ic_blue_e_select_correct);
        }
    }

    /**
     * Judges a single-choice tap against the first answer entry, ignoring case. Right hides the
     * answer panels and marks the correct option; wrong shows the picked and right letters and
     * marks both. Either way it records the result and adds one to a tally.
     */
    private void singleAnswer(View v, String answer, ArticleBean bean, MyRadioButton mARb, MyRadioButton mBRb, MyRadioButton mCRb, MyRadioButton mDRb, MyRadioButton mERb, RelativeLayout answerRL, TextView answerTv, LinearLayout singleLLT, TextView singleTv) {
        if (answer == null || bean == null) {
            return;
        }

        TextView view = (TextView) v;
        String correctAnswer = bean.getAnswer().get(0);
        // Example: right answer "b" and a tap on B match, since the letter from the tap is upper
        // case and the compare ignores case.
        if (answer.equalsIgnoreCase(correctAnswer)) {
            answerRL.setVisibility(View.GONE);
            singleLLT.setVisibility(View.GONE);
            view.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            bindSingleChoice(mARb, mBRb, mCRb, mDRb, mERb, correctAnswer);
            count_true++;
            updateBottom(bean, prePosition, answer, "1");
        } else {
            singleLLT.setVisibility(View.VISIBLE);
            singleTv.setText(answer);
            answerRL.setVisibility(View.VISIBLE);
            answerTv.setText(correctAnswer);
            view.setTextColor(ContextCompat.getColor(this, R.color.wrong_color));

            updateBottom(bean, prePosition, answer, "0");
            selectRed(view, mARb, mBRb, mCRb, mDRb, mERb, answer, correctAnswer);
            count_false++;
        }

        // Right or wrong, the exam moves on by one question.
        subjectFL.autoNextPage();
        updateCount();
    }

    /**
     * Marks the index cell at the given position "1" for right or "0" for wrong, refreshes the
     * whole grid, then posts the record with the activity's type and exam status "2". The position
     * must index topicIndexBeans, and the adapter exists only once initList has run.
     */
    public void updateBottom(ArticleBean bean, int curPosition, String userAnswer, String selectType) {
        TopicIndexBean tpibean = topicIndexBeans.get(curPosition);
        tpibean.setSelectType(selectType);
        topicIndexBeans.set(curPosition, tpibean);
        adapter.setDataNum(topicIndexBeans);
        adapter.notifyDataSetChanged();
        doQuestion(bean.getId(), bean.getCategory_id(), userAnswer, selectType, type, "2");
    }

    /**
     * Posts one answer record after each judged question; the reply does not change any state here
     * and parse errors are only printed.
     */
    public void doQuestion(String articleId, String catetoryId, String answer, String
            selectType, String type, String exam_status) {
        //提交做题记录接口，在每次做完一道题后才调这个接口
        OkGoUtils.doQuestion(this, articleId, catetoryId, answer, selectType, type, exam_status, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                try {
                    JSONObject jsonObj = new JSONObject(str);
                    String code = jsonObj.getString("code");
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

    /**
     * Only the tap on the faded area has an effect: it collapses the panel.
     */
    private void initSlidingUoPanel() {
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
     * Switches between answer mode (0) and recite mode (1) and rebuilds the three pages around
     * curPosition so they are bound under the new mode; any other id changes nothing.
     */
    private void tabRadioGroupChanged(int checkedId) {
        switch (checkedId) {
            case R.id.answer_RB:
                menuIndex = 0;
                go2Page(curPosition - 1, curPosition, curPosition + 1);
                //隐藏
                break;
            case R.id.recite_RB:
                //显示
                menuIndex = 1;
                go2Page(curPosition - 1, curPosition, curPosition + 1);
                break;
        }
    }

    /**
     * 创建视图
     *
     * @param type     如果是0：表示上一页 ，如果是1：表示下一页
     * @param curIndex 当前的索引值
     * @return
     */
    @Override
    public View createView(int type, int curIndex) {
        // Type 0 binds the article at curIndex itself; type 1 binds the one two before it.
        // Example: curIndex 5 gives article 5 for type 0 and article 3 for type 1. Requests out of
        // range return null.
        if (type == 0 && curIndex < dataBeanList.size()) {//上一页
            ArticleBean bean = dataBeanList.get(curIndex);
            View view = LayoutInflater.from(this).inflate(R.layout.item_exercise_topic, null);
            bindItmView(view, bean);
            return view;
        } else if (type == 1 && curIndex >= 2) {
            ArticleBean bean = dataBeanList.get(curIndex - 2);
            View view = LayoutInflater.from(this).inflate(R.layout.item_exercise_topic, null);
            bindItmView(view, bean);
            return view;
        }
        return null;
    }

    /**
     * 设置当前位置
     *
     * @param position 如果是向上翻页：则返回上一页的位置
     *                 如果是向下翻页：则返回翻页后的当前位置
     */
    @Override
    public void currentPosition(int position) {
        // The flipper reports a one-based position; for example 3 becomes curPosition 2.
        curPosition = position - 1;
        // The picks belong to the page on show; the flipper binds no page on some moves.
        answerSelected = new String[5];
        updateCount();

        // The adapter is assigned only in initList; an exception from these calls is printed
        // instead of ending the callback.
        try {
            adapter.notifyCurPosition(curPosition);
            adapter.notifyPrePosition(prePosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps the index grid scrolled to the question on show.
        dataRv.smoothScrollToPosition(curPosition);
        prePosition = curPosition;
    }

    /**
     * Returns true while the flipper's index differs from the article count, the same test as
     * whetherHasNextPage. Example: with 10 articles, index 9 gives true and index 10 gives false.
     */
    @Override
    public boolean currentIsLastPage() {
        index = subjectFL.getIndex();
        return dataBeanList.size() != index;
    }

    /**
     * 获取是否有下一页
     *
     * @return true:表示有下一页，
     * fasle：表示没有下一页
     */
    @Override
    public boolean whetherHasNextPage() {
        // With 10 articles, index 10 means the last question is on show, so there is no next page.
        index = subjectFL.getIndex();

        return dataBeanList.size() != index;
    }

    /**
     * The back icon opens the exit dialog with status "3".
     */
    @OnClick({R.id.tab_back_Iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_back_Iv:
                mtype = "1";
                status = "3";
                dialogShow2();
                break;
        }
    }

    /**
     * Opens the same exit dialog as the back key, with status "1".
     */
    private void doFavorite() {
        status = "1";
        mtype = "2";
        dialogShow2();
    }

    /**
     * Shows the exit dialog: the sure button only dismisses it, while the visible cancel button
     * dismisses it and submits the exam with the current status. mtype is set to "1" first, so the
     * first cancel button is the one shown.
     */
    private void dialogShow2() {
        mtype = "1";
        //创建alertDialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //加载布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.update_manage_dialog, null);
        //获取布局文件中的控件
        Button sure = view.findViewById(R.id.dialog_btn_sure);
        Button cancel = view.findViewById(R.id.dialog_btn_cancel);
        Button cancel2 = view.findViewById(R.id.dialog_btn_cancel2);

        if (mtype == "2") {
            cancel2.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            cancel2.setVisibility(View.GONE);
        }

        //显示对话框
        Dialog dialog = builder.create();
        dialog.show();
        // The custom layout is set on the window after show(), once the dialog has installed its
        // own content, so it replaces that content.
        dialog.getWindow().setContentView(view);

        //确定按钮点击事件
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // status is read when the button is tapped, so it is the value set by whichever
                // path opened this dialog last.
                subData(mExam_id, status);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        tabRadioGroupChanged(checkedId);
    }

    /**
     * Back here only collapses an open or anchored panel; super is not called, so this path does
     * not close the activity.
     */
    @Override
    public void onBackPressed() {
        if (mLayout != null) {
            if (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                    mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }
}
