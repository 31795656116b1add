package www.jaioshi.com.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item of its list.
 */
public abstract class TagAdapter<T> {

    /**
     * The list is kept as passed, and its items are read only when TagFlowLayout.setAdapter runs.
     */
    private List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * Throws if the adapter was built with a null list.
     */
    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 创建第position个标签的View；由TagFlowLayout添加，不要自己添加到parent
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
