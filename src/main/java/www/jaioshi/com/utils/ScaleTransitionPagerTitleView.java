/*
 * Extends a pager title view from the MagicIndicator library so that, besides the parent's
 * transition, the title grows to full size as its page becomes selected and shrinks to mMinScale
 * as it is left.
 */
package www.jaioshi.com.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale used for titles that are not selected; 1.0 means full size.
     */
    private float mMinScale = 0.95f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {    // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Interpolates from mMinScale up to 1. With 0.95 and enterPercent 0.5 the scale is 0.95 +
        // 0.05 × 0.5 = 0.975, and at 1 it reaches 1.0.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {    // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The reverse of onEnter: leavePercent 0 keeps 1.0, and 1 ends at mMinScale.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    /**
     * 获取最小缩放到多少倍
     * @return 最小缩放到多少倍
     */
    public float getMinScale() {
        return mMinScale;
    }

    /**
     * 设置最小缩放到多少倍，默认0.95f
     * @param minScale 最小缩放到多少倍
     */
    public void setMinScale(float minScale) {
        // The new value takes effect on the next onEnter or onLeave call; the current scale is not
        // changed here.
        mMinScale = minScale;
    }
}
