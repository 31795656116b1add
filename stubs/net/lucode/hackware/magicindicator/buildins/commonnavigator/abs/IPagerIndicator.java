package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for MagicIndicator's IPagerIndicator: a small working replacement written from the
 * app's calls. The mark drawn under the titles. The navigator gives it the titles' bounds (in the
 * indicator's own coordinates, one per title in order) and then the pager's scrolling.
 */
public interface IPagerIndicator {

    /**
     * MagicIndicator passes PositionData objects here, not Rect.
     */
    void onPositionDataProvide(List<Rect> titlePositions);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
