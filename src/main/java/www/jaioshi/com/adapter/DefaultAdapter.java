package www.jaioshi.com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;
import java.util.Map;

/**
 * Expandable list adapter over a list of groups and a map from each group to its children. Group
 * rows are drawn by a ParentHolder and child rows by a ChildHolder from the subclass; a recycled
 * row hands its holder back through its view tag.
 */
public abstract class DefaultAdapter<T> extends BaseExpandableListAdapter {

    private Context context;
    private List<T> groups;
    /**
     * Children are looked up by group object, so T's equals and hashCode decide the match. A group
     * with no key gets zero rows.
     */
    private Map<T, List<T>> children;

    public DefaultAdapter(Context context, List<T> groups, Map<T, List<T>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    /**
     * 一级（分组）条目的holder
     */
    protected abstract ParentHolder<T> getParentHolder();

    /**
     * 二级（子）条目的holder
     */
    protected abstract ChildHolder<T> getChildHolder();

    /**
     * 替换子条目数据并刷新列表
     */
    public void nodfiyMapData(Map<T, List<T>> children) {
        // Only the children change. The group list stays the same object that was passed to the
        // constructor.
        this.children = children;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<T> childList = children.get(groups.get(groupPosition));
        // A group with no entry, or a null list, counts as having no children.
        return childList == null ? 0 : childList.size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        // No null check here, because the list asks only for positions under getChildrenCount.
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The same child id repeats in every group. That is harmless only while ids are not
        // stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentHolder<T> holder;
        if (convertView == null) {
            holder = getParentHolder();
        } else {
            // The list recycles group and child rows separately, so a tag here is always a
            // ParentHolder.
            holder = (ParentHolder<T>) convertView.getTag();
        }
        holder.refreshView(groups, groupPosition, isExpanded);
        return holder.getConvertView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder<T> holder;
        if (convertView == null) {
            holder = getChildHolder();
        } else {
            holder = (ChildHolder<T>) convertView.getTag();
        }
        // The holder gets the whole child list plus the position and picks its own item.
        holder.refreshView(children.get(groups.get(groupPosition)), childPosition);
        return holder.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable, or the list does not report child clicks.
        return true;
    }
}
