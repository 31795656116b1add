/*
 * Lists five school stages as tags in a flow layout and opens MainActivity for the one tapped.
 * initParams fills the list and sets the adapter before it adds the click listener. A tap uses the
 * clicked position to pick the stage name and passes that name as the "isWho" extra.
 */
package www.jaioshi.com.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import www.jaioshi.com.MainActivity;
import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.view.flowlayout.FlowLayout;
import www.jaioshi.com.view.flowlayout.TagAdapter;
import www.jaioshi.com.view.flowlayout.TagFlowLayout;

//选择报名阶段
public class SelectEnrollmentAty extends BaseAty {

    @BindView(R.id.select_TFL)
    TagFlowLayout selectTFL;

    private LayoutInflater mLayountInflater;
    /**
     * The same list backs the adapter and the click lookup, so a position from the layout indexes
     * it directly.
     */
    private List<String> types = new ArrayList<>();
    private TagAdapter<String> tagAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_enrollment_aty;
    }

    @Override
    protected void initParams() {
        mLayountInflater = LayoutInflater.from(this);
        initData();
        //点击标签进入对应阶段的首页
        selectTFL.setOnTagClickListener((view, position, parent) -> {

            Intent intent = new Intent();
            intent.putExtra("isWho",types.get(position));
            // The intent carries only the extra; the target class is passed separately to
            // startToActivity.
            startToActivity(MainActivity.class,intent);

            return false;
        });

    }

    private void initData() {

        types.add("幼儿园");
        types.add("小学");
        types.add("初中");
        types.add("高中");
        types.add("中职");
        //设置流布局的配置
        tagAdapter = new TagAdapter<String>(types) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent for its layout params but not attached.
                // The item layout's root must be a TextView, or the cast fails.
                TextView tv = (TextView) mLayountInflater.inflate(R.layout.item_select_enrollment_type, selectTFL, false);
                tv.setText(s);
                return tv;
            }
        };
        selectTFL.setAdapter(tagAdapter);

    }

}
