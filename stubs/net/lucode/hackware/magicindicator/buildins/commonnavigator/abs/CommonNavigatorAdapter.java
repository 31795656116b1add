package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's CommonNavigatorAdapter: a small working replacement written from
 * the app's calls. Supplies the number of titles, each title view and the indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Unlike MagicIndicator, this adapter has no notifyDataSetChanged.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
