/*
 * Stacks two children: the first fills the height above the panel's collapsed strip, and the
 * second is placed at a top that depends on the current PanelState, from fully below the view
 * (HIDDEN) up to its full measured height (EXPANDED). Measuring stores collapsedHeight, and
 * collapsedTop, expandedTop and panelTop derive positions from it; layout, dragging and the fade
 * drawing read them. A touch that starts on the drag view becomes a drag that shifts the panel
 * with offsetTopAndBottom, with no layout pass, and endDrag snaps it to a state by the drag's
 * direction. Listeners receive each state change and the slide offset, which is 0 when collapsed
 * and 1 when expanded.
 */
package www.jaioshi.com.view.slidepanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

import www.jaioshi.com.R;

/**
 * 上拉面板: child 0 is the main content, child 1 the panel. While COLLAPSED only the panel's drag
 * view (the descendant with id dragView, else the whole panel) shows at the bottom; EXPANDED shows
 * the whole panel and ANCHORED half of it. Dragging the drag view or tapping it moves between the
 * states. While the panel is open the content above it is faded, and a tap there calls the fade
 * listener.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * The top byte is the strongest dim alpha, reached at full expansion; the low three bytes keep
     * the colour.
     */
    private static final int FADE_COLOR = 0x99000000;
    /**
     * Fraction of the distance from the collapsed top to the expanded top that the panel rises
     * when ANCHORED.
     */
    private static final float ANCHOR_POINT = 0.5f;

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private OnClickListener fadeOnClickListener;
    /**
     * DRAGGING is entered only by startDrag; setPanelState refuses it.
     */
    private PanelState state = PanelState.COLLAPSED;

    private View mainView, panelView, dragView;
    /** Height of the part of the panel shown while collapsed. */
    private int collapsedHeight;

    private final Paint fadePaint = new Paint();
    private final int touchSlop;
    private float downX, downY;
    /**
     * dragStartTop is the panel top when the drag began; dragTop is the clamped top that panelTop
     * returns while DRAGGING.
     */
    private int dragStartTop, dragTop;
    /**
     * fadeTouch marks a gesture that began on the dimmed content above an open panel; such a
     * gesture never drags and may count as a tap.
     */
    private boolean dragging, fadeTouch;
    private PanelState stateBeforeDrag;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movement within this many pixels counts as a tap, both when starting a drag and when
        // endDrag chooses a target.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2) {
            throw new IllegalStateException("SlidingUpPanelLayout needs exactly 2 children");
        }
        mainView = getChildAt(0);
        panelView = getChildAt(1);
        // Only the drag view starts drags and toggles on tap; without a descendant with that id
        // the whole panel does.
        dragView = panelView.findViewById(R.id.dragView);
        if (dragView == null) dragView = panelView;
        // 点击拖动条: 收起时展开, 展开时收起
        dragView.setOnClickListener(v -> {
            // ANCHORED also collapses on a tap; in HIDDEN or DRAGGING a tap does nothing.
            if (state == PanelState.COLLAPSED) {
                setPanelState(PanelState.EXPANDED);
            } else if (state == PanelState.EXPANDED || state == PanelState.ANCHORED) {
                setPanelState(PanelState.COLLAPSED);
            }
        });
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        // Setting the current state again sends no callbacks.
        if (newState == null || newState == PanelState.DRAGGING || newState == state) return;
        PanelState previous = state;
        state = newState;
        requestLayout();
        // Before the first layout there is nothing to move, and requestLayout places the panel
        // later. Once laid out, the panel moves at once so the slide callback and redraw below see
        // its new top.
        if (getHeight() > 0) {
            placePanel();
        }
        invalidate();
        dispatchStateChanged(previous, newState);
        dispatchSlide();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    private void dispatchStateChanged(PanelState previous, PanelState newState) {
        // Iterates a copy, so a listener may add listeners while it is being called.
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelStateChanged(panelView, previous, newState);
        }
    }

    private void dispatchSlide() {
        float offset = slideOffset(panelTop());
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelSlide(panelView, offset);
        }
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (panelView == null) return;

        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        LayoutParams lp = panelView.getLayoutParams();
        int panelSpec;
        // MATCH_PARENT fills the layout's height, WRAP_CONTENT may take up to it, and a fixed
        // height is capped at it; the width always matches the layout.
        if (lp.height == LayoutParams.MATCH_PARENT) {
            panelSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (lp.height == LayoutParams.WRAP_CONTENT) {
            panelSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            panelSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.height, height), MeasureSpec.EXACTLY);
        }
        panelView.measure(widthSpec, panelSpec);
        // The collapsed strip is as tall as the drag view, measured inside the panel just above,
        // but never taller than the panel.
        collapsedHeight = Math.min(dragView.getMeasuredHeight(), panelView.getMeasuredHeight());

        // The content ends where the collapsed strip begins, so the collapsed panel never covers
        // it; when HIDDEN the content takes the full height. Example: height 1000 and strip 100
        // give content 900.
        int mainHeight = state == PanelState.HIDDEN ? height : height - collapsedHeight;
        mainView.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, mainHeight), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (panelView == null) return;
        int width = r - l;
        mainView.layout(0, 0, width, mainView.getMeasuredHeight());
        int top = panelTop();
        panelView.layout(0, top, width, top + panelView.getMeasuredHeight());
    }

    /** Moves the laid-out panel to the top its state asks for. */
    private void placePanel() {
        // Shifts the panel by the difference between its wanted and current tops without a layout
        // pass.
        panelView.offsetTopAndBottom(panelTop() - panelView.getTop());
    }

    private int collapsedTop() {
        return getMeasuredHeight() - collapsedHeight;
    }

    private int expandedTop() {
        return getMeasuredHeight() - panelView.getMeasuredHeight();
    }

    private int panelTop() {
        switch (state) {
            case EXPANDED:
                return expandedTop();
            case ANCHORED:
                // Example: collapsed top 900 and expanded top 500 give 900 − 400 × 0.5 = 700.
                return (int) (collapsedTop() - (collapsedTop() - expandedTop()) * ANCHOR_POINT);
            case HIDDEN:
                // The panel's top sits at the bottom edge, so none of it shows.
                return getMeasuredHeight();
            case DRAGGING:
                return dragTop;
            case COLLAPSED:
            default:
                return collapsedTop();
        }
    }

    /** 0 when collapsed, 1 when expanded. */
    private float slideOffset(int top) {
        // Example: collapsed top 900, expanded top 500, top 700 give 200 / 400 = 0.5. A panel no
        // taller than its strip has no range and reports 0; a HIDDEN top gives a negative offset.
        int range = collapsedTop() - expandedTop();
        if (range <= 0) return 0;
        return (float) (collapsedTop() - top) / range;
    }

    // ---------------------------------------------------------------- fade

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The dim is drawn right after the content and before the panel, so it covers only the
        // content, down to the panel top or the content bottom, whichever is higher.
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mainView && panelView != null) {
            float offset = slideOffset(panelView.getTop());
            if (offset > 0) {
                // Alpha scales with the offset: at 0.5 it is (int)(153 × 0.5) = 76. Offsets above
                // 1 are clamped, and at 0 or below nothing is drawn.
                int alpha = (int) (((FADE_COLOR >>> 24) & 0xff) * Math.min(1f, offset));
                fadePaint.setColor((alpha << 24) | (FADE_COLOR & 0x00ffffff));
                canvas.drawRect(0, 0, getWidth(), Math.min(panelView.getTop(), mainView.getBottom()), fadePaint);
            }
        }
        return result;
    }

    /**
     * Only the open states count; while DRAGGING the dim is drawn but a touch on it is not taken
     * as a fade touch.
     */
    private boolean isFaded() {
        return state == PanelState.EXPANDED || state == PanelState.ANCHORED;
    }

    // ---------------------------------------------------------------- touch

    private boolean isOverDragView(float x, float y) {
        // Adds each ancestor's position minus its scroll up to this layout, so the drag view's
        // bounds come out in this layout's coordinates; the walk stops at a parent that is not a
        // View.
        int left = 0, top = 0;
        View v = dragView;
        while (v != null && v != this) {
            left += v.getLeft() - v.getScrollX();
            top += v.getTop() - v.getScrollY();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return x >= left && x < left + dragView.getWidth() && y >= top && y < top + dragView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A hidden panel takes no touches, so they go to the content.
        if (panelView == null || state == PanelState.HIDDEN) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // The faded content is covered: its touches are ours.
                fadeTouch = isFaded() && ev.getY() < panelView.getTop();
                // Other downs go to the children, so the drag view's click still works; this
                // layout takes the gesture over only on a later move.
                return fadeTouch;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only for a gesture that began on the drag view and moved farther
                // vertically than the slop and than horizontally, so horizontal scrolling inside
                // the panel stays with the children.
                if (!dragging && isOverDragView(downX, downY)
                        && Math.abs(ev.getY() - downY) > touchSlop
                        && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    startDrag();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (panelView == null || state == PanelState.HIDDEN) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                fadeTouch = isFaded() && ev.getY() < panelView.getTop();
                // Reached when no child consumed the down; the layout claims the gesture only over
                // the dimmed content or the drag view, and other touches pass on.
                return fadeTouch || isOverDragView(downX, downY);
            case MotionEvent.ACTION_MOVE:
                // The gesture is already this layout's, so only the vertical distance is checked;
                // fade touches never drag.
                if (!dragging && !fadeTouch && Math.abs(ev.getY() - downY) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    dragTo(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragTo(ev.getY());
                    // The total finger movement from the down point picks the target. Example:
                    // with a slop of 16, a 40 px pull upward gives dy −40 and EXPANDED.
                    endDrag(ev.getY() - downY);
                } else if (fadeTouch && Math.abs(ev.getY() - downY) <= touchSlop
                        && Math.abs(ev.getX() - downX) <= touchSlop) {
                    fadeTouch = false;
                    if (fadeOnClickListener != null) fadeOnClickListener.onClick(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag passes dy 0, so the panel returns to its state before the
                    // drag.
                    endDrag(0);
                }
                fadeTouch = false;
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        dragging = true;
        stateBeforeDrag = state;
        dragStartTop = panelView.getTop();
        dragTop = dragStartTop;
        state = PanelState.DRAGGING;
        // state changes before the callback, so listeners that call getPanelState read DRAGGING;
        // the parent is then asked not to intercept the rest of the gesture.
        dispatchStateChanged(stateBeforeDrag, PanelState.DRAGGING);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void dragTo(float y) {
        // Follows the finger from the drag's start, clamped so the panel never goes above its
        // expanded top or below its collapsed top.
        int top = dragStartTop + (int) (y - downY);
        dragTop = Math.max(expandedTop(), Math.min(collapsedTop(), top));
        placePanel();
        invalidate();
        dispatchSlide();
    }

    /** 上拉展开, 下拉收起; a drag shorter than the touch slop goes back. */
    private void endDrag(float dy) {
        dragging = false;
        PanelState target;
        if (dy < -touchSlop) {
            target = PanelState.EXPANDED;
        } else if (dy > touchSlop) {
            target = PanelState.COLLAPSED;
        } else {
            // A short drag returns to stateBeforeDrag, which may be ANCHORED; a longer one chooses
            // only between EXPANDED and COLLAPSED.
            target = stateBeforeDrag;
        }
        state = target;
        // requestLayout remeasures the content height for the new state, and placePanel moves the
        // panel at once.
        requestLayout();
        placePanel();
        invalidate();
        dispatchStateChanged(PanelState.DRAGGING, target);
        dispatchSlide();
    }
}
