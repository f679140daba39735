/*
 * Touch drives the wheel. ACTION_DOWN stops any scroll, and ACTION_MOVE shifts currentY by the
 * finger's travel. ACTION_UP starts a fling when the release is fast enough and always sends an
 * inertia message to WheelMessageHandler. Scrolling runs on scrollTicker, posted every 16 ms on
 * the handler until the Scroller finishes. setCurrentY is the only place currentY changes: it
 * clamps the value to the list and keeps itemOffset in step. onDraw places every value from
 * currentY alone.
 */
package com.id.cashaku.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.ui.widget.WheelRedrawHandler;

/**
 * Vertical wheel of text items. The item under the middle band is the picked one; dragging moves
 * the wheel, a fling keeps it turning, and WheelMessageHandler then snaps it onto an item.
 * currentY is the scroll position in pixels, item i being picked at currentY = i * itemHeight.
 */
public class WheelView extends View {

    /** Marks the listener told of a new pick (the picker dialog). */
    public interface OnValueChangeListener {
    }

    public interface OnScrollFinishListener {
        void onScrollFinish();
    }

    /** The scroller that turns the wheel after a fling or towards an item. */
    public static final class ScrollHelper {
        public final Scroller scroller;
        private final WheelView wheel;

        ScrollHelper(Context context, WheelView wheel) {
            this.scroller = new Scroller(context);
            this.wheel = wheel;
        }

        /**
         * Starts the scroller and the frame ticker together, since the scroller only computes
         * positions and moves nothing by itself.
         */
        public void startScroll(int startY, int dy, int duration) {
            scroller.startScroll(0, startY, 0, dy, duration);
            wheel.followScroller();
        }
    }

    /** Items shown at once, the picked one in the middle. */
    private static final int SHOWN_COUNT = 5;

    public final ScrollHelper scrollHelper;
    /**
     * Runs on the main looper and carries both the ticker and the inertia and snap messages, so
     * removing its messages cancels pending snaps.
     */
    public final WheelMessageHandler scrollHandler;
    /**
     * Receives the redraw message sent after a new list is set.
     */
    public final WheelRedrawHandler redrawHandler;
    /** 0 while idle, 1 while turning. */
    public int scrollState;
    /**
     * Every scroll position is a multiple of this, and each division by it is guarded against 0.
     */
    public int itemHeight;
    /** Distance back to the item boundary at or above currentY: 0 or negative. */
    public int itemOffset;
    public int currentY;
    /**
     * Updated only by selectIndex when it jumps without animation.
     */
    public int prevPickedIndex;
    public int minValue;
    /**
     * This is -1 for a null or empty list, so maxValue - minValue is negative and the range clamps
     * to the single position 0.
     */
    public int maxValue;
    /** Index of the first displayed value in the raw list. */
    public int indexOffset;
    /** A new list arrived while turning: the pick is set again once the wheel stops. */
    public boolean pendingSelection;
    /**
     * Set together with pendingSelection when a list arrives during a scroll.
     */
    public boolean selectionDirty;
    public OnValueChangeListener valueChangeListener;
    public OnScrollFinishListener scrollFinishListener;

    private String[] displayedValues;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    /** Moves the wheel with its scroller every frame until the scroller is done. */
    private final Runnable scrollTicker = new Runnable() {
        @Override
        public void run() {
            if (scrollHelper.scroller.computeScrollOffset()) {
                // Clamped, so a scroller that overshoots the list stops at its end.
                setCurrentY(scrollHelper.scroller.getCurrY());
                invalidate();
                // Roughly one frame. The loop ends once computeScrollOffset reports the scroller
                // finished.
                scrollHandler.postDelayed(this, 16);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size in pixels: 16 sp scaled by the display's font scale and density.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        // For example, 16 sp at a scaled density of 2 gives 32 px text and 80 px rows.
        itemHeight = (int) (textSize * 2.5f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
        scrollHelper = new ScrollHelper(context, this);
        scrollHandler = new WheelMessageHandler(this, Looper.getMainLooper());
        redrawHandler = new WheelRedrawHandler(this);
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public int getMinValue() {
        return minValue;
    }

    /** The picked value: minValue for the first item. */
    public int getValue() {
        // indexOffset cancels out, so the value is the index at currentY plus minValue. For
        // example, currentY 160 with 80 px rows gives value 2 when minValue is 0.
        return getPickedIndexRelativeToRaw() - indexOffset + minValue;
    }

    /** Shows values, picking the first; while the wheel turns the pick waits until it stops. */
    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        minValue = 0;
        maxValue = values == null ? -1 : values.length - 1;
        // Selecting now would cut off the running scroll, so the flags record that a pick is still
        // owed once it stops.
        if (scrollState != 0) {
            pendingSelection = true;
            selectionDirty = true;
        } else {
            selectIndex(0, false);
        }
        redrawHandler.sendEmptyMessage(0);
    }

    public void updateScrollState(int state) {
        scrollState = state;
    }

    /**
     * Takes a message from the shared pool; the pool gets it back after the handler has processed
     * it.
     */
    public Message buildMessage(int what, int arg1, int arg2, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        return message;
    }

    /** The item index at scroll position y, within the list. */
    public int getIndexAtY(int y) {
        // Rounds to the nearest row: with 80 px rows, y 119 gives 1 and y 120 gives 2. The result
        // is then clamped to 0 through maxValue - minValue, which is always 0 for an empty or null
        // list.
        int index = itemHeight == 0 ? 0 : Math.round((float) y / itemHeight);
        return Math.max(0, Math.min(index, Math.max(0, maxValue - minValue)));
    }

    /** The picked item's index in the raw list. */
    public int getPickedIndexRelativeToRaw() {
        return getIndexAtY(currentY) + indexOffset;
    }

    /** Picks the item at index, turning to it when animate is true. */
    public void selectIndex(int index, boolean animate) {
        // The index is clamped through getIndexAtY, so index 9 on a 5-item list targets row 4, at
        // 4 * itemHeight.
        int target = getIndexAtY(index * itemHeight) * itemHeight;
        // Pending inertia and snap messages would otherwise move the wheel away from the new
        // target.
        scrollHandler.removeMessages(WheelMessageHandler.MESSAGE_WHAT_INERTIA_SCROLL);
        scrollHandler.removeMessages(WheelMessageHandler.MESSAGE_WHAT_SMOOTH_SCROLL_AFTER_INERTIA);
        if (animate) {
            scrollHelper.startScroll(currentY, target - currentY, 300);
            scrollHandler.sendMessage(buildMessage(WheelMessageHandler.MESSAGE_WHAT_INERTIA_SCROLL, 0, 0, Boolean.TRUE));
        } else {
            // Stops any fling, so a still-posted scrollTicker finds the scroller finished instead
            // of overwriting the target.
            scrollHelper.scroller.forceFinished(true);
            setCurrentY(target);
            prevPickedIndex = getIndexAtY(target);
        }
        postInvalidate();
    }

    private void setCurrentY(int y) {
        // The top of the last row. For example, 5 items of 80 px allow currentY from 0 to 320.
        int max = Math.max(0, maxValue - minValue) * itemHeight;
        currentY = Math.max(0, Math.min(y, max));
        // For example, currentY 200 with 80 px rows gives an itemOffset of -40.
        itemOffset = itemHeight == 0 ? 0 : -(currentY % itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height fits exactly SHOWN_COUNT rows plus padding, whatever the parent offers; the
        // width follows the measure spec.
        setMeasuredDimension(width, itemHeight * SHOWN_COUNT + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        // The two lines bound a band one row tall around the vertical centre.
        canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, linePaint);
        canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, linePaint);
        if (displayedValues == null) {
            return;
        }
        // Offset from a row's centre to the text baseline, so the glyphs sit vertically centred.
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < displayedValues.length; i++) {
            // Item i is centred on the middle when currentY equals i * itemHeight.
            float centre = middle + i * itemHeight - currentY;
            // Rows lying more than one row beyond either edge are not drawn.
            if (centre < -itemHeight || centre > getHeight() + itemHeight) {
                continue;
            }
            // Black only for the row whose centre is within half a row of the middle.
            boolean picked = Math.abs(centre - middle) < itemHeight / 2f;
            textPaint.setColor(picked ? Color.BLACK : Color.GRAY);
            canvas.drawText(displayedValues[i], getWidth() / 2f, centre + baseline, textPaint);
        }
    }

    /** Keeps the wheel following its scroller, whether or not frames are drawn. */
    void followScroller() {
        // Removing the ticker first keeps a single ticker loop running even when this is called
        // repeatedly.
        scrollHandler.removeCallbacks(scrollTicker);
        scrollHandler.post(scrollTicker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for an empty list lets the touch go to other views.
        if (displayedValues == null || displayedValues.length == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling or animated scroll at once.
                scrollHelper.scroller.forceFinished(true);
                scrollHandler.removeMessages(WheelMessageHandler.MESSAGE_WHAT_INERTIA_SCROLL);
                lastTouchY = event.getY();
                // Keeps scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                updateScrollState(1);
                // Moving the finger up raises currentY and turns to later items. For example, a
                // move from y 300 to 260 adds 40.
                setCurrentY(currentY + (int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ViewConfiguration configuration = ViewConfiguration.get(getContext());
                // Velocity in pixels per second, capped at the system's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, configuration.getScaledMaximumFlingVelocity());
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > configuration.getScaledMinimumFlingVelocity()) {
                    int max = Math.max(0, maxValue - minValue) * itemHeight;
                    // The velocity is negated because a finger moving up has negative velocity but
                    // raises currentY. The fling stays within 0 to max.
                    scrollHelper.scroller.fling(0, currentY, 0, -velocity, 0, 0, 0, max);
                    followScroller();
                }
                // Sent for slow releases as well as fast ones, so the wheel always ends up
                // settled.
                scrollHandler.sendMessage(buildMessage(WheelMessageHandler.MESSAGE_WHAT_INERTIA_SCROLL, 0, 0, Boolean.TRUE));
                // Released after each gesture; the next event obtains a new tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        // Once the list is non-empty, every event of the gesture is consumed.
        return true;
    }
}
