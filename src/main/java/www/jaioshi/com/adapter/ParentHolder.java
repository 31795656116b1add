/*
 * Abstract base for expandable-list group holders: the constructor calls the subclass's initView()
 * once and tags that view with the holder, so a recycled view leads back to its holder;
 * refreshView redraws it with expansion state.
 */
package www.jaioshi.com.adapter;

import android.view.View;

import java.util.List;

public abstract class ParentHolder<T> {
	// 显示的view
	private View convertView;

	public ParentHolder() {
	
		convertView = initView();
		// 引入标签
		convertView.setTag(this);
	}

	/**
	 * 返回显示的View
	 * 
	 * @return
	 */
	public View getConvertView() {

		return convertView;
	}

	/**
	 * 初始化显示的View,由子类完成初始化
	 * 
	 * @return
	 */
	public abstract View initView();

	/**
	 * 刷新View
	 * 
	 * @param data
	 */
	public abstract void refreshView(List<T> data, int groupPosition,
			boolean isExpanded);

	/**
	 * 查找控件
	 * 
	 * @param id
	 * @return
	 */
	protected <T extends View> T findID(View v, int id) {

		return v.findViewById(id);

	}

}
