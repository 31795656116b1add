/*
 * Shows the signed-in user's profile. initParams fills the phone and nickname from
 * PreferenceUtils. Tapping the avatar row opens the Matisse picker for one image. The picker's
 * result comes back through onActivityResult and is shown in personSDV. Request code 101 links
 * selectPic to that callback.
 */
package www.jaioshi.com.activity.my;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jayce.selectpic.Matisse;
import com.jayce.selectpic.MimeType;
import com.jayce.selectpic.engine.impl.GlideEngine;
import com.jayce.selectpic.internal.entity.CaptureStrategy;

import java.util.List;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.utils.JStringKit;
import www.jaioshi.com.utils.PreferenceUtils;
import www.jaioshi.com.utils.StringTools;

public class PersonMsgAty extends BaseAty {


    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.tab_title_Tv)
    TextView tabTitleTv;
    @BindView(R.id.person_SDV)
    SimpleDraweeView personSDV;
    @BindView(R.id.phone_Tv)
    TextView phoneTv;
    @BindView(R.id.nickname_Tv)
    TextView nicknameTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_msg_aty;
    }

    @Override
    protected void initParams() {
        tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
        tabTitleTv.setTextColor(getResources().getColor(R.color.app_title_color));
        tabTitleTv.setText("个人信息");
        String nikename = PreferenceUtils.getNickName(this);
        String phone = PreferenceUtils.getLoginPhone(this);


        // If no phone number is stored, phoneTv keeps whatever text the layout gives it. Otherwise
        // the number is passed through JStringKit.hidePhoneNum before it is shown.
        if (!StringTools.isEmpty(phone)) {
            phoneTv.setText(JStringKit.hidePhoneNum(phone));
        }
        if (!StringTools.isEmpty(nikename)) {
            nicknameTv.setText(nikename);
        } else {
            nicknameTv.setText("点击设置昵称");
        }
    }


    @OnClick({R.id.tab_back_Iv, R.id.nick_RL, R.id.modify_head_RL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_back_Iv:
                finish();
                break;
            case R.id.nick_RL:
                break;
            case R.id.modify_head_RL:
                selectPic();
                break;
        }
    }

    private void selectPic() {
        // Picker settings: images only, camera capture allowed, at most one item, portrait
        // orientation. The result is tagged with request code 101, which onActivityResult checks.
        Matisse.from(PersonMsgAty.this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)//在图片显示的 activity 中，只显示单一 MediaType 的图片或视频。
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "PhotoPicker"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 android7.0 及以上的拍照适配有关
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Zhihu)
                .theme(R.style.Matisse_Dracula) //暗黑主题
                .imageEngine(new GlideEngine())//图片加载引擎
                .forResult(101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled picker or any other request code leaves the avatar unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            List<Uri> selectUrList = Matisse.obtainResult(data);// 照片的uri集合
            // maxSelectable(1) caps the list at one entry, but it can still be empty, so the size
            // is checked before index 0 is read. The picked URI is only set on the view; it is not
            // saved here.
            if (selectUrList.size() > 0) {
                personSDV.setImageURI(selectUrList.get(0));
            }
        }
    }
}
