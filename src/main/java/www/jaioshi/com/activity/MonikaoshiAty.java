/*
 * Shows a mock-exam information screen and starts the exam after a rewarded video ad. On setup it
 * prepares the ad loader, reads an exam id from the launching intent, requests the exam details
 * through OkGoUtils and fills the text views from the JSON reply. Two check boxes choose an answer
 * mode, which is kept in mtype. The start button opens a confirm dialog; confirming loads a
 * rewarded ad, and closing the ad, a playback error or a load error each open mlAnswerAty with the
 * id and mode. The static helpers turn HTML text into plain text by decoding entities, then
 * stripping tags and whitespace.
 */
package www.jaioshi.com.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.base.TTAdManagerHolder;
import www.jaioshi.com.bean.home.index.DataBean;
import www.jaioshi.com.http.OkGoUtils;

/** 模拟考试页面 */
public class MonikaoshiAty extends BaseAty {
    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.iv_bt)
    Button iv_bt;
    @BindView(R.id.down_time_Tv)
    TextView down_time_Tv;
    @BindView(R.id.count_down_LLT)
    RelativeLayout count_down_LLT;
    @BindView(R.id.l_RadioGroup)
    RadioGroup l_RadioGroup;
    @BindView(R.id.ll_r1)
    CheckBox ll_r1;
    @BindView(R.id.ll_r2)
    CheckBox ll_r2;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.zhanji)
    TextView zhanji;
    @BindView(R.id.exam_time)
    TextView examTime;
    @BindView(R.id.exam_name)
    TextView examName;
    @BindView(R.id.exam_question)
    TextView examQuestion;
    @BindView(R.id.exam_content)
    TextView examContent;
    private Intent intent;
    /**
     * Exam id sent to the server and to the answer screen. It stays "1" unless the intent carries
     * an "id" extra, and while it is "1" the confirm button does nothing.
     */
    String id = "1";
    /**
     * Answer mode passed on as the "isWho" extra: "1" while ll_r1 is checked, "2" while ll_r2 is.
     */
    String mtype = "1";
    private static final String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
    private static final String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
    private static final String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
    private static final String regEx_space = "\\s*|\t|\r|\n";//定义空格回车换行符
    private ArrayList<DataBean> childLists;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_moniclass_aty;
    }

    @Override
    protected void initParams() {
        // Runs first, so mTTAdNative exists before any click can reach loadAd.
        initTTAdNative();
        //返回
        tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
        //倒计时
        ll_r1.setChecked(true);
        count_down_LLT.setVisibility(View.VISIBLE);
        down_time_Tv.setText("模拟考试");

        intent = getIntent();
        if (intent.hasExtra("id")){ id = intent.getStringExtra("id");}
        mockExam(id);

        // Together with the ll_r2 listener, this makes the two boxes act as a pair with exactly
        // one checked: checking r1 unchecks r2, and unchecking r1 re-checks r2. A setChecked call
        // with an unchanged value fires no callback, so the chain stops after one hop. For
        // example, checking r1 while r2 is checked runs r2's listener with false, which sets mtype
        // to "1"; r1's listener then also sets "1".
        ll_r1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ll_r1.setChecked(true);
                    ll_r2.setChecked(false);
                    mtype = "1";
                }else {
                    ll_r1.setChecked(false);
                    ll_r2.setChecked(true);
                    mtype = "2";
                }
            }
        });
        // Mirror of the ll_r1 listener, so the pairing holds whichever box is tapped.
        ll_r2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ll_r2.setChecked(true);
                    ll_r1.setChecked(false);
                    mtype = "2";
                }else {
                    ll_r2.setChecked(false);
                    ll_r1.setChecked(true);
                    mtype = "1";
                }
            }
        });


    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getCurrentFocus();
        }
        return super.dispatchTouchEvent(ev);
    }

    //获取考试信息
    public void mockExam(String mocId) {
        // The callback runs when the request finishes. A reply whose "code" is "1" fills the
        // screen; any other code shows the server's "msg".
        OkGoUtils.mockExam(this, mocId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // "data" is read only on success, so a failure response needs none.
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Each getString here throws JSONException if its key is missing,
                        // including the two whose values are discarded. One absent field therefore
                        // skips every setText below and only prints the stack trace.
                        String user_name = data.getString("user_name");
                        data.getString("user_avatar");
                        String exam_name = data.getString("exam_name");
                        String exam_question_num = data.getString("exam_question_num");
                        String exam_time = data.getString("exam_time");
                        data.getString("exam_every_score");
                        String exam_score = data.getString("exam_score");
                        String exam_pass = data.getString("exam_pass");
                        String exam_content = data.getString("exam_content");
                        String user_last_mark = data.getString("user_last_mark");
                        String user_last_answer_time = data.getString("user_last_answer_time");
                        userName.setText(user_name);
                        zhanji.setText("最新战绩："+user_last_mark+"分     "+user_last_answer_time);
                        examName.setText("考试类型："+exam_name);
                        // For example, exam_time "45" and exam_question_num "50" give "考试标准：45分钟
                        // ，50题".
                        examTime.setText("考试标准："+exam_time+"分钟 ，"+exam_question_num+"题");
                        examQuestion.setText("合格标准："+exam_pass+"分及格（满分"+exam_score+"分）");
                        examContent.setText("出题规则：" +exam_content);
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks "code" or "msg", ends here with
                    // nothing shown to the user.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Response<String> response) {
                // Network failures get only StringCallback's default handling; the views keep
                // their layout content.
                super.onError(response);
            }
        });
    }
    /**
     * Returns "" for null or empty input. Entities are decoded before tags are stripped, so an
     * encoded "&lt;b&gt;" becomes "<b>" and is then removed as a tag.
     */
    public static String htmlDecode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        content = content.replace("&lt;", "<");
        content = content.replace("&gt;", ">");
        // "&amp;" is replaced after "&lt;"/"&gt;", so "&amp;lt;" becomes "&lt;" and stays as that
        // text rather than becoming "<".
        content = content.replace("&amp;", "&");
        content = content.replace("&quot;", "\"");
        content = content.replace("&nbsp;", " ");
        content = content.replace("&ldquo;", "\"");
        content = content.replace("&rdquo;", "\"");
        return getTextFromHtml(content);
    }
    public static String getTextFromHtml(String htmlStr) {
        htmlStr = delHTMLTag(htmlStr);
        // Removes non-breaking spaces, such as those left by decoding "&nbsp;"-style characters,
        // which the whitespace pass may not catch.
        htmlStr = htmlStr.replaceAll("\u00a0", "");
        return htmlStr;
    }

    /**
     * @param htmlStr
     * @return 删除Html标签
     */
    public static String delHTMLTag(String htmlStr) {

        // Script and style blocks are removed whole before the generic tag pass, because stripping
        // tags first would leave their inner code behind as text. Example:
        // "<style>p{}</style><p>Hi there</p>" becomes "Hithere", since the last pass deletes every
        // whitespace character, including spaces between words.
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签
        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签
        // [^>]+ matches from a "<" to the next ">", so a lone "<" with no later ">" stays in the
        // text.
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签
        // The "\\s*" alternative also matches empty strings, and replacing those with "" changes
        // nothing, so the net effect is that all whitespace is removed. Each pattern is compiled
        // again on every call.
        Pattern p_space = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤空格回车标签
        return htmlStr.trim(); // 返回文本字符串
    }


    @OnClick({R.id.tab_back_Iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_back_Iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Bound to iv_bt by the view binding. It only asks for confirmation; the exam opens after the
     * ad.
     */
    @OnClick(R.id.iv_bt)
    public void onViewClicked() {
        dialogShow2();
    }
    private void skipAty() {
        // Replaces the launching intent held in the field. id was already copied out of it in
        // initParams.
        intent = new Intent();
        intent.setClass(MonikaoshiAty.this, mlAnswerAty.class);
        intent.putExtra("isWho", mtype);
        intent.putExtra("id", id);
        startActivity(intent);
    }
    private void dialogShow2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MonikaoshiAty.this);
        View view = LayoutInflater.from(MonikaoshiAty.this).inflate(R.layout.update_manage_dialog2, null);
        Button mEnsureBtn = view.findViewById(R.id.dialog_btn_sure);
        Button mCancleBtn = view.findViewById(R.id.dialog_btn_cancel);
        mCancleBtn.setVisibility(View.VISIBLE);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        mEnsureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null id or the default "1" the tap is ignored and the dialog stays open.
                // Otherwise the ad load starts and the dialog closes at once, without waiting for
                // the ad.
                if (id != null && !id.equals("1")) {
                    //开始考试
                    loadAd();
                    dialog.dismiss();
                } 
            }
        });

        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    private void initTTAdNative() {
        //初始化广告
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        // The permission request goes through the shared manager with this activity as host, while
        // the loader below is created from the application context.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        mTTAdNative = mTTAdManager.createAdNative(getApplicationContext());
    }
    private void loadAd() {
        // The ad code id comes from the string resource video1; the other slot values are passed
        // to the SDK as written.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getString(R.string.video1))
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(" ") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(" ")//用户id
                .setOrientation(2)//期望视频的播放方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
        //load广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // 请求广告失败: the message is shown and, as after a playback error, the exam opens.
                Toast.makeText(MonikaoshiAty.this, message, Toast.LENGTH_SHORT).show();
                skipAty();
            }
            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Kept so that onRewardVideoCached can show the ad once its material is cached.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }
                    @Override
                    public void onAdVideoBarClick() {
                    }
                    @Override
                    public void onAdClose() {
                        // Closing the ad opens the exam; completing, skipping and reward
                        // verification do nothing further here.
                        skipAty();
                    }
                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                    }
                    @Override
                    public void onVideoError() {
                        // A playback error opens the exam as well.
                        skipAty();
                    }
                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }
                    @Override
                    public void onSkippedVideo() {
                    }
                });
                //设置下载的监听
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
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                });
            }
            //视频广告缓存成功
            @Override
            public void onRewardVideoCached() {
                //缓存完成后展示广告
                if (mttRewardVideoAd != null) {
                    // Shown with this activity as host. The field is then cleared, so a later
                    // cached callback cannot show the same ad again and reaches the toast branch
                    // instead.
                    mttRewardVideoAd.showRewardVideoAd(MonikaoshiAty.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    showToast("请先加载广告");
                }
            }
        });
    }
    /**
     * Created in initTTAdNative during initParams and reused by every loadAd call.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds a loaded ad only between onRewardVideoAdLoad and onRewardVideoCached, and is null
     * otherwise.
     */
    private TTRewardVideoAd mttRewardVideoAd;
}
