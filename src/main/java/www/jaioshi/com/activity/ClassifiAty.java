/*
 * Lets the user pick one subcategory from a two-level list passed in the intent under "list", and
 * returns the choice to the caller. initParams copies each group's children into fresh DataBean
 * objects held in childMap, keyed by group, and gives the groups and this map to an expandable
 * adapter; the first group starts expanded. Tapping a child marks it selected, clears the marks of
 * a previously chosen group, refreshes the adapter, then sets result code 1010 with the group and
 * child ids as strings and closes. Without a "list" extra the list gets no adapter and no
 * listeners.
 */
package www.jaioshi.com.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.jaioshi.com.R;
import www.jaioshi.com.adapter.ChildHolder;
import www.jaioshi.com.adapter.DefaultAdapter;
import www.jaioshi.com.adapter.ParentHolder;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.bean.home.index.DataBean;
import www.jaioshi.com.view.KevinExpandableListView;

public class ClassifiAty extends BaseAty {
    @BindView(R.id.classifi_ELV)
    KevinExpandableListView classifiELV;
    private Intent intent;
    /**
     * Per-group lists of child copies; their childItemSelect flags decide how CHolder draws each
     * child, while the groups in groupList keep their own children unchanged.
     */
    private Map<DataBean, List<DataBean>> childMap = new HashMap<>();
    private ArrayList<DataBean> groupList;
    /**
     * Position of the group whose child was last chosen; -1 means no choice yet.
     */
    private int groupItemSelect = -1;
    private ExpandableAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classifi_aty;
    }

    @Override
    protected void initParams() {
        intent = getIntent();
        if (intent.hasExtra("list")) {
            groupList = (ArrayList<DataBean>) intent.getSerializableExtra("list");
            for (DataBean dataBean : groupList) {
                List<DataBean> lists = new ArrayList<>();
                // Each copy carries the name, the id, tiku_num taken from getChild_tiku_num and
                // the post count, and starts unselected.
                for (int i = 0; i < dataBean.getChild().size(); i++) {
                    DataBean child = new DataBean();
                    child.setName(dataBean.getChild().get(i).getName());
                    child.setId(dataBean.getChild().get(i).getId());
                    child.setTiku_num(dataBean.getChild().get(i).getChild_tiku_num());
                    child.setCategory_post_num(dataBean.getChild().get(i).getCategory_post_num());
                    child.childItemSelect = false;
                    lists.add(child);
                }
                childMap.put(dataBean, lists);
            }

            adapter = new ExpandableAdapter(this, groupList, childMap);
            classifiELV.setAdapter(adapter);

            classifiELV.setOnChildClickListener((parent, v, groupPositon, childPosition, id) -> {
                // Example: if a child of group 0 was chosen before, tapping a child of group 2
                // marks it in group 2 and clears every flag in group 0; a later tap inside the
                // same group only moves the mark within it.
                if (groupItemSelect != -1 && groupItemSelect != groupPositon) {
                    setChildSelect(groupPositon, childPosition);
                    DataBean group = groupList.get(groupItemSelect);
                    List<DataBean> childList = childMap.get(group);
                    for (DataBean gc : childList) {
                        gc.childItemSelect = false;
                    }
                    childMap.put(group, childList);
                } else {
                    setChildSelect(groupPositon, childPosition);
                }
                adapter.nodfiyMapData(childMap);
                groupItemSelect = groupPositon;
                Intent intent = new Intent();
                // The ids are read from the original child list, not the copies; the copies hold
                // the same id values.
                intent.putExtra("groupId", String.valueOf(groupList.get(groupPositon).getId()));
                intent.putExtra("childId", String.valueOf(groupList.get(groupPositon).getChild().get(childPosition).getId()));
                setResult(1010, intent);
                finish();
                // Returning false leaves the click unconsumed for the list view's own handling;
                // finish has already been requested.
                return false;
            });

            // Returning false keeps the list's default expand and collapse on group taps.
            classifiELV.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                return false;
            });
            spreadListView();//默认展开
        }
    }

    /**
     * 控制默认展开哪组
     */
    private void spreadListView() {
        int groupCount = adapter.getGroupCount();
        // An empty group list leaves every group collapsed.
        if (groupCount > 0) {
            classifiELV.expandGroup(0);
        }

    }

    private void setChildSelect(int groupPosition, int childPosition) {
        DataBean group = groupList.get(groupPosition);
        List<DataBean> childList = childMap.get(group);
        // Matching by id marks every child that shares the tapped child's id and clears the others
        // in this group; children of other groups are not touched here.
        String chdidId = childList.get(childPosition).getId();
        for (DataBean gc : childList) {
            if (chdidId.equals(gc.getId())) {
                gc.childItemSelect = true;
            } else {
                gc.childItemSelect = false;
            }
        }
        childMap.put(group, childList);
    }

    @OnClick(R.id.left_RL)
    public void onViewClicked() {
        finish();
    }

    /**
     * 分类列表适配器
     */
    class ExpandableAdapter extends DefaultAdapter<DataBean> {

        /**
         * Supplies the holders that build group and child rows; the group list and map go to
         * DefaultAdapter as given.
         */
        public ExpandableAdapter(Context context, List<DataBean> groupList, Map<DataBean, List<DataBean>> map) {
            super(context, groupList, map);
        }

        @Override
        protected ParentHolder<DataBean> getParentHolder() {
            return new PHolder();
        }

        @Override
        protected ChildHolder<DataBean> getChildHolder() {
            return new CHolder();
        }
    }

    /**
     * 一级适配器
     */
    class PHolder extends ParentHolder<DataBean> {
        /**
         * Views found once in initView and reused by refreshView for each group row.
         */
        TextView groupTv;
        ImageView downIv;

        @Override
        public void refreshView(List<DataBean> values, int position, boolean isExpanded) {
            DataBean group = values.get(position);
            groupTv.setText(group.getName());
            // The arrow image follows the expanded state, using one drawable for open groups and
            // another for closed ones.
            if (isExpanded)
                downIv.setImageResource(R.drawable.ic_black_right_arrow);
            else {
                downIv.setImageResource(R.drawable.ic_black_down);
            }
        }

        @Override
        public View initView() {
            // The row is inflated with no parent, so layout parameters declared on the XML root
            // are not applied.
            View view = LayoutInflater.from(ClassifiAty.this).inflate(R.layout.expandable_group, null, false);
            groupTv = findID(view, R.id.group_Tv);
            downIv = findID(view, R.id.down_Iv);
            return view;
        }
    }

    /**
     * 二级适配器
     */
    class CHolder extends ChildHolder<DataBean> {
        TextView nameTv;

        @Override
        public void refreshView(List<DataBean> values, int position) {
            DataBean grandChild = values.get(position);
            nameTv.setText(grandChild.getName());
            // A selected child is drawn in white on the selected background, and any other child
            // in the title color on the unselected background.
            if (grandChild.childItemSelect) {
                nameTv.setTextColor(ContextCompat.getColor(ClassifiAty.this, R.color.white));
                nameTv.setBackgroundResource(R.drawable.check_classifi_selected);
            } else {
                nameTv.setTextColor(ContextCompat.getColor(ClassifiAty.this, R.color.app_title_color));
                nameTv.setBackgroundResource(R.drawable.check_classifi_unselect);
            }
        }

        @Override
        public View initView() {
            View view = LayoutInflater.from(ClassifiAty.this).inflate(R.layout.expandable_child, null, false);
            nameTv = findID(view, R.id.child_Tv);
            return view;
        }
    }

}
