package www.jaioshi.com.fragment;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jayce.selectpic.Matisse;
import com.jayce.selectpic.MimeType;
import com.jayce.selectpic.engine.impl.GlideEngine;
import com.jayce.selectpic.internal.entity.CaptureStrategy;

import java.io.File;

import www.jaioshi.com.R;
import www.jaioshi.com.activity.BindMobileAty;
import www.jaioshi.com.activity.my.AboutAty;
import www.jaioshi.com.activity.my.HelpCenterAty;
import www.jaioshi.com.activity.my.PersonMsgAty;
import www.jaioshi.com.activity.my.SuggestionAty;
import www.jaioshi.com.base.BaseFrg;
import www.jaioshi.com.utils.AppSystemTools;
import www.jaioshi.com.utils.PreferenceUtils;
import www.jaioshi.com.utils.StringTools;

/**
 * The "my" tab: the stored avatar and nickname, the rows of the "my" screens, and log out. A
 * picture picked for the avatar comes back through MainActivity as the argument "String".
 */
public class MyFrg extends BaseFrg {

    @BindView(R.id.person_SDV)
    SimpleDraweeView personSDV;//头像
    @BindView(R.id.nickname_Tv)
    TextView nicknameTv;//昵称

    public MyFrg() {
        // Required empty public constructor
    }

    public static MyFrg newInstance() {
        MyFrg mFragment = new MyFrg();
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_frg;
    }

    @Override
    protected void initParams() {
        // An empty avatar leaves the layout's default image. An empty nickname shows a fixed label
        // instead.
        String avatar = PreferenceUtils.getAvatar(getActivity());
        String nickname = PreferenceUtils.getNickName(getActivity());
        if (!StringTools.isEmpty(avatar)) {
            personSDV.setImageURI(avatar);
        }
        if (!StringTools.isEmpty(nickname)) {
            nicknameTv.setText(nickname);
        } else {
            nicknameTv.setText("未设置昵称");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the picker, MainActivity has set the arguments while this tab stayed shown.
        showPickedAvatar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Switching tabs by hide and show calls onHiddenChanged, not onResume, so both paths must
        // check for a picked picture.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showPickedAvatar();
        }
    }

    /**
     * Shows the picture MainActivity handed over, if any: a file path, or the Uri string that
     * Matisse.obtainPathResult gives for content it has no path of.
     */
    private void showPickedAvatar() {
        Bundle bundle = getArguments();
        // The key "String" must match the one MainActivity writes. With no arguments yet, nothing
        // changes.
        String path = bundle == null ? null : bundle.getString("String");
        if (!StringTools.isEmpty(path)) {
            personSDV.setImageURI(path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path));
        }
    }

    @OnClick({R.id.person_SDV, R.id.person_msg_RL, R.id.bind_mobile_RL, R.id.help_center_RL, R.id.suggestion_RL, R.id.about_RL, R.id.exit_login_Tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_SDV: //换头像
                selectPic();
                break;
            case R.id.person_msg_RL: //个人资料
                startToAty(PersonMsgAty.class);
                break;
            case R.id.bind_mobile_RL: //绑定手机
                startToAty(BindMobileAty.class);
                break;
            case R.id.help_center_RL: //帮助中心
                startToAty(HelpCenterAty.class);
                break;
            case R.id.suggestion_RL: //意见反馈
                startToAty(SuggestionAty.class);
                break;
            case R.id.about_RL: //关于我们
                startToAty(AboutAty.class);
                break;
            case R.id.exit_login_Tv: //退出登录
                AppSystemTools.exitClear(getActivity());
                break;
        }
    }

    /**
     * Picks one image from the activity, so the result reaches MainActivity.onActivityResult under
     * request code 101.
     */
    private void selectPic() {
        // Started from the activity, not the fragment, so request code 101 must match the code
        // MainActivity checks.
        Matisse.from(getActivity())
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "PhotoPicker"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new GlideEngine())
                .forResult(101);
    }
}
