package www.jaioshi.com.adapter;

import android.view.View;

import java.util.List;

/**
 * Base holder for an expandable list's child rows; the holder is stored as the view's tag so a
 * recycled view can hand it back.
 */
public abstract class ChildHolder<T> {
	// 显示的view
	private View convertView;

	public ChildHolder() {
		// initView() is called from this constructor, before any subclass field initializers have
		// run, so it must not rely on subclass fields.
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
	public abstract void refreshView(List<T> data, int groupPosition);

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
