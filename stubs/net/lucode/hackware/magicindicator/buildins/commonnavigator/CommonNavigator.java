/*
 * Unlike the library's CommonNavigator, which also has an adjust mode that spreads the titles over
 * its full width without scrolling, this stub always lays the titles out at their own widths in a
 * scrolling row.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's CommonNavigator: a small working replacement written from the
 * app's calls. setAdapter lays the adapter's titles out in a row that scrolls sideways, with the
 * adapter's indicator drawn beneath them. As the pager scrolls, the two titles involved are told
 * how far their pages have come in or gone out (all others are fully out), the indicator follows,
 * and the row scrolls so the current title's centre sits at the scroll pivot (a fraction of this
 * view's width).
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private float scrollPivotX = 0.5f;

    /** Bounds of each title in the indicator's coordinates, filled on layout. */
    private final List<Rect> titlePositions = new ArrayList<>();
    private int lastPosition;
    private float lastOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * The library builds its views when attached to a MagicIndicator and rebuilds them when the
     * adapter reports a data change; this stub builds the row only here, so later adapter changes
     * show only after another setAdapter.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        Context context = getContext();
        removeAllViews();
        titlePositions.clear();

        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(context);
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        lastPosition = 0;
        lastOffset = 0;
        onPageSelected(0);
        onPageScrolled(0, 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        titlePositions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            int x = titleContainer.getLeft();
            int y = titleContainer.getTop();
            titlePositions.add(new Rect(x + title.getLeft(), y + title.getTop(),
                    x + title.getRight(), y + title.getBottom()));
        }
        if (indicator != null) {
            // The library passes indicators PositionData, which also carries each title's content
            // bounds; this stub passes only each title's outer Rect.
            indicator.onPositionDataProvide(titlePositions);
            indicator.onPageScrolled(lastPosition, lastOffset, 0);
        }
        scrollToTitle(lastPosition, lastOffset);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        // Moving towards higher pages: the page at position goes out and the next comes in;
        // moving back, the next page goes out and the page at position comes in.
        boolean leftToRight = position + positionOffset >= lastPosition + lastOffset;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                if (leftToRight) {
                    title(i).onLeave(i, count, positionOffset, true);
                } else {
                    title(i).onEnter(i, count, 1 - positionOffset, false);
                }
            } else if (i == position + 1) {
                if (leftToRight) {
                    title(i).onEnter(i, count, positionOffset, true);
                } else {
                    title(i).onLeave(i, count, 1 - positionOffset, false);
                }
            } else {
                title(i).onLeave(i, count, 1f, leftToRight);
            }
        }
        lastPosition = position;
        lastOffset = positionOffset;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    private void scrollToTitle(int position, float positionOffset) {
        if (titlePositions.isEmpty()) {
            return;
        }
        int last = titlePositions.size() - 1;
        Rect current = titlePositions.get(Math.min(position, last));
        Rect next = titlePositions.get(Math.min(position + 1, last));
        float pivot = scrollView.getWidth() * scrollPivotX;
        float from = current.exactCenterX() - pivot;
        float to = next.exactCenterX() - pivot;
        scrollView.scrollTo((int) (from + (to - from) * positionOffset), 0);
    }

    @Override
    public void onPageSelected(int position) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
