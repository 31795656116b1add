package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0's SmartRefreshLayout: a small working replacement written
 * from the app's calls. It holds one content view. Pulling down (past the touch slop) while the
 * content is at its top starts a refresh when released; pulling up while the content is at its
 * bottom starts a load-more. Each start calls its listener once; a pull with no listener for it
 * does nothing. Only those pulls are intercepted, so taps and ordinary scrolling reach the
 * content. While pulling, the content follows the finger at half speed; while refreshing or
 * loading it stays shifted by a fixed gap until finishRefresh/finishLoadmore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int touchSlop;
    /** Gap the content keeps while a refresh or load-more runs, and the furthest it moves. */
    private final int gap;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;

    private float downX;
    private float downY;
    private int dragging = NONE;

    private final Runnable endRefresh = () -> {
        refreshing = false;
        moveContent(0);
    };
    private final Runnable endLoadmore = () -> {
        loading = false;
        moveContent(0);
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only the content moves into this gap; no header or footer view is drawn, unlike
        // SmartRefreshLayout.
        gap = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void finishRefresh(int delayed) {
        handler.removeCallbacks(endRefresh);
        handler.postDelayed(endRefresh, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        handler.removeCallbacks(endLoadmore);
        handler.postDelayed(endLoadmore, delayed);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(0, 0, r - l, b - t);
        }
    }

    /**
     * Decides from the distance moved since ACTION_DOWN whether this is a pull this layout takes
     * over; returns NONE while it is not (yet).
     */
    private int pullFor(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) {
            return NONE;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return NONE;
        }
        if (dy > 0 && refreshListener != null && !content.canScrollVertically(-1)) {
            return PULL_DOWN;
        }
        if (dy < 0 && loadmoreListener != null && !content.canScrollVertically(1)) {
            return PULL_UP;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == NONE) {
                    dragging = pullFor(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                break;
        }
        return dragging != NONE;
    }

    /**
     * Gets the rest of a pull once intercepted, and every event when the content does not take
     * the touch itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = NONE;
                return refreshListener != null || loadmoreListener != null;
            case MotionEvent.ACTION_MOVE:
                if (dragging == NONE) {
                    dragging = pullFor(ev);
                }
                if (dragging != NONE) {
                    float offset = (ev.getY() - downY) / 2;
                    if (dragging == PULL_DOWN) {
                        moveContent(Math.max(0, Math.min(offset, gap * 2)));
                    } else {
                        moveContent(Math.min(0, Math.max(offset, -gap * 2)));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP: {
                float dy = ev.getY() - downY;
                int pull = dragging;
                dragging = NONE;
                // Any release past the touch slop starts the action here; SmartRefreshLayout
                // bounces back unless the pull passed the header or footer height.
                if (pull == PULL_DOWN && dy > touchSlop) {
                    refreshing = true;
                    moveContent(gap);
                    refreshListener.onRefresh(this);
                } else if (pull == PULL_UP && dy < -touchSlop) {
                    loading = true;
                    moveContent(-gap);
                    loadmoreListener.onLoadmore(this);
                } else if (pull != NONE) {
                    moveContent(0);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                if (dragging != NONE) {
                    moveContent(0);
                }
                dragging = NONE;
                return true;
        }
        return true;
    }
}
