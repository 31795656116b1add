package www.jaioshi.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that measures all its rows, so it shows at full height inside a ScrollView.
 */
public class KevinExpandableListView extends ExpandableListView {

    public KevinExpandableListView(Context context) {
        super(context);
    }

    public KevinExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KevinExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The shift keeps the height clear of the two mode bits at the top of a MeasureSpec; the width
     * spec passes unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height a MeasureSpec can hold, in AT_MOST mode, makes the list measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
