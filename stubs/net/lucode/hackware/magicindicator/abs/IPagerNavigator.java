package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's IPagerNavigator: a small working replacement written from the
 * app's calls. The view a MagicIndicator shows, told of the pager's scrolling.
 */
public interface IPagerNavigator {

    /**
     * MagicIndicator's interface also has attach, detach and notifyDataSetChanged methods; this
     * stub has only these three.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
