package www.jaioshi.com.view.flipper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 翻页容器: holds the previous, current and next question pages. A horizontal swipe (left =
 * next, right = previous) or {@link #autoNextPage()} moves one page and asks the
 * {@link OnSlidePageListener} for the page that becomes the new neighbour.
 * <p>
 * The current page is always child 0, so findViewById finds its views first; the neighbours
 * stay invisible except while the user drags.
 */
public class FlipperLayout extends FrameLayout {

    /** 上一页 */
    private static final int TYPE_PRE = 0;
    /** 下一页 */
    private static final int TYPE_NEXT = 1;

    private OnSlidePageListener listener;
    private View preView, currentView, nextView;
    /** 1-based number of the current page. */
    private int index = 1;

    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;
    private boolean canPre, canNext;
    private float dragDx;

    public FlipperLayout(Context context) {
        this(context, null);
    }

    public FlipperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only the counter changes; pages are not rebuilt. canGoPre reads it, so 1 blocks backward
     * swipes.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Note the order: next, current, previous. Any of them may be null.
     */
    public void initFlipperViews(OnSlidePageListener listener, View next, View current, View pre) {
        this.listener = listener;
        this.nextView = next;
        this.currentView = current;
        this.preView = pre;
        attachPages();
    }

    /** 自动翻到下一页 */
    public void autoNextPage() {
        if (canGoNext()) {
            goNext();
        }
    }

    private boolean canGoNext() {
        // The callers answer currentIsLastPage() with true while a later page exists.
        return listener != null && nextView != null && listener.currentIsLastPage();
    }

    private boolean canGoPre() {
        // On page 1 there is no going back, even if a previous view is set.
        return listener != null && preView != null && index > 1;
    }

    private void goNext() {
        // index is raised first so createView gets the new number: from page 3 to 4, createView(1,
        // 6) binds item 4, which is page 5.
        index++;
        preView = currentView;
        currentView = nextView;
        nextView = null;
        // The callers bind item (position - 2) for type 1, i.e. the page after the new current one.
        if (listener.whetherHasNextPage()) {
            nextView = listener.createView(TYPE_NEXT, index + 2);
        }
        attachPages();
        listener.currentPosition(index);
    }

    private void goPre() {
        // From page 4 to 3, createView(0, 1) binds item 1, page 2; on page 1 no previous page is
        // made.
        index--;
        nextView = currentView;
        currentView = preView;
        preView = null;
        // The callers bind item (position) for type 0, i.e. the page before the new current one.
        if (index >= 2) {
            preView = listener.createView(TYPE_PRE, index - 2);
        }
        attachPages();
        listener.currentPosition(index);
    }

    private void attachPages() {
        // Current is added first so it is child 0 after every move.
        removeAllViews();
        addPage(currentView, View.VISIBLE);
        addPage(preView, View.INVISIBLE);
        addPage(nextView, View.INVISIBLE);
    }

    private void resetPage(View page, int visibility) {
        if (page == null) return;
        page.setTranslationX(0);
        page.setVisibility(visibility);
    }

    private void addPage(View page, int visibility) {
        if (page == null) return;
        // addView throws for a view that still has a parent, including a page already in this
        // layout.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        resetPage(page, visibility);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns true once a horizontal drag starts, taking the rest of the gesture from the child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is recorded here because a child may consume it, and then onTouchEvent
                // would not see it.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Consuming the down only when a page is present lets later moves reach this view.
                return currentView != null;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag();
                }
                if (dragging) {
                    followFinger(ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    followFinger(ev.getX() - downX);
                    finishDrag(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled gesture always snaps back, however far it went.
                    finishDrag(false);
                }
                return true;
            default:
                return true;
        }
    }

    /** Only clearly horizontal drags are taken, so a ScrollView inside a page still scrolls. */
    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // dx must beat the slop and twice dy: dx 30 passes with dy 14 and fails with dy 16.
        return currentView != null && dx > touchSlop && dx > dy * 2;
    }

    private void startDrag() {
        dragging = true;
        dragDx = 0;
        // Decided once per drag, so the allowed directions do not change mid-gesture.
        canPre = canGoPre();
        canNext = canGoNext();
        if (canPre) preView.setVisibility(View.VISIBLE);
        if (canNext) nextView.setVisibility(View.VISIBLE);
        if (getParent() != null) {
            // Keeps outer scrolling parents from taking the gesture once the drag has started.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void followFinger(float dx) {
        // Dragging towards a page that cannot be reached holds all pages in place.
        if (dx > 0 && !canPre) dx = 0;
        if (dx < 0 && !canNext) dx = 0;
        dragDx = dx;
        int w = getWidth();
        currentView.setTranslationX(dx);
        if (canPre) preView.setTranslationX(dx - w);
        if (canNext) nextView.setTranslationX(dx + w);
    }

    private void finishDrag(boolean released) {
        dragging = false;
        // On a 1080px wide layout a 270px drag turns the page; touchSlop is the floor for very
        // narrow layouts.
        int threshold = Math.max(touchSlop, getWidth() / 4);
        if (released && dragDx <= -threshold && canNext) {
            goNext();
        } else if (released && dragDx >= threshold && canPre) {
            goPre();
        } else {
            // 未超过阈值: 回弹
            resetPage(currentView, View.VISIBLE);
            resetPage(preView, View.INVISIBLE);
            resetPage(nextView, View.INVISIBLE);
        }
        dragDx = 0;
    }

    public interface OnSlidePageListener {
        /**
         * @param type     0 上一页, 1 下一页
         * @param position for type 0 the list index of the new previous page; for type 1 that
         *                 list index plus 2
         */
        View createView(int type, int position);

        /** The 1-based number of the page now shown. */
        void currentPosition(int position);

        /** Asked before a forward move; the callers answer true while a later page exists. */
        boolean currentIsLastPage();

        /** Asked after a forward move: whether a page follows the new current one. */
        boolean whetherHasNextPage();
    }
}
