package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's IPagerTitleView: a small working replacement written from the
 * app's calls. A tab title. onEnter/onLeave give how far (0 to 1) the title's page is coming into
 * or going out of view while the pager scrolls; onSelected/onDeselected come when a page is
 * chosen.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
