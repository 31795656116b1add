/*
 * Hosts three tab fragments (HomeFrg, InformationFrg, MyFrg) in one container and switches between
 * them when the radio group's checked button changes. initParams must run first: it takes the
 * fragment manager, reclaims tab fragments restored under their tags, registers the listener and
 * opens the home tab. Each switch builds one transaction that hides every fragment the manager
 * holds, then adds or shows only the chosen one, so a tab is created the first time it opens and
 * kept alive after that. Exiting takes two back presses within two seconds, and a picked image
 * path from request 101 is handed to MyFrg through its arguments.
 */
package www.jaioshi.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jayce.selectpic.Matisse;

import java.util.List;

import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.fragment.HomeFrg;
import www.jaioshi.com.fragment.InformationFrg;
import www.jaioshi.com.fragment.MyFrg;
import www.jaioshi.com.utils.AppSystemTools;
import www.jaioshi.com.utils.StringTools;

public class MainActivity extends BaseAty implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Each tab fragment stays null until its tab is first opened or the manager restores it; a
     * non-null field means it is already in the container.
     */
    private HomeFrg homeFrg;
    private InformationFrg infoFrg;
    private MyFrg myFrg;
    private FragmentManager mManager;
    /**
     * Time of the last back press that only showed the exit hint; 0 means none yet, so the first
     * press always shows the hint.
     */
    private long mPressedTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initParams() {
        mManager = getSupportFragmentManager();
        // After a recreation the manager has brought back the tabs' fragments: they are found by
        // their tags, so none is added twice.
        homeFrg = (HomeFrg) mManager.findFragmentByTag("home");
        infoFrg = (InformationFrg) mManager.findFragmentByTag("info");
        myFrg = (MyFrg) mManager.findFragmentByTag("my");
        radioGroup.setOnCheckedChangeListener(this);
        // Opens the home tab directly instead of waiting for a checked-change event.
        tabRadioGroupChanged(R.id.home_RB);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        tabRadioGroupChanged(checkId);
    }

    /**
     * radioGroup的CheckId发生改变事件
     *
     * @param checkId
     */
    private void tabRadioGroupChanged(int checkId) {
        FragmentTransaction transaction = mManager.beginTransaction();
        // Hiding everything first, the chosen tab included, means only the show or add below
        // decides what is visible; a show in the same transaction overrides the hide.
        hideFragments(transaction);
        switch (checkId) {
            case R.id.home_RB:
                // A fragment is added with its tag only once and only shown on later visits; the
                // tag is what initParams searches for.
                if (homeFrg == null) {
                    homeFrg = HomeFrg.newInstance();
                    transaction.add(R.id.fragment_FL, homeFrg, "home");
                } else {
                    transaction.show(homeFrg);
                }
                break;
            case R.id.info_RB:
                if (infoFrg == null) {
                    infoFrg = InformationFrg.newInstance();
                    transaction.add(R.id.fragment_FL, infoFrg, "info");
                } else {
                    transaction.show(infoFrg);
                }
                break;
            case R.id.my_RB:
                if (myFrg == null) {
                    myFrg = MyFrg.newInstance();
                    transaction.add(R.id.fragment_FL, myFrg, "my");
                } else {
                    transaction.show(myFrg);
                }
                break;
        }
        // An id that matches no case still commits, which leaves every fragment hidden.
        transaction.commit();
    }

    /**
     * 隐藏Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        List<Fragment> fragments = mManager.getFragments();
        // When the manager returns no list there is nothing to hide.
        if (fragments == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
    }

    /**
     * 连续两次点击退出应用程序
     */
    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();//获取本次按键时间

        // Example: a press at 10000 ms after a hint at 9000 ms gives 1000, not above 2000, so the
        // app exits; a press at 12500 ms gives 3500, so the hint shows again and the window
        // restarts.
        if (nowTime - mPressedTime > 2000) {//比较两次按键时间差
            showToast("再按一次退出程序");
            mPressedTime = nowTime;
        } else {//退出程序
            AppSystemTools.exitApp();
            this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful result for request 101 is handled, and only the first path in the list
        // is used.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            List<String> mSelectPath = Matisse.obtainPathResult(intent);
            try {
                // An empty list makes get(0) throw; the catch prints the trace and MyFrg's
                // arguments are left unchanged.
                String path = mSelectPath.get(0);
                if (!StringTools.isEmpty(path)) {
                    // If MyFrg has not been created yet the path is dropped; otherwise a new
                    // Bundle holding it under the key "String" replaces MyFrg's arguments.
                    if (myFrg != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("String", path);
                        myFrg.setArguments(bundle);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
