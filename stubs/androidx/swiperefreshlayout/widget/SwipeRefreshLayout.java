// Stand-in for AndroidX's SwipeRefreshLayout.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for AndroidX's SwipeRefreshLayout: wraps one scrolling view; pulling it down from its
 * top further than the trigger distance shows the spinner and calls the refresh listener.
 * setRefreshing shows or hides the spinner without calling it.
 */
public class SwipeRefreshLayout extends FrameLayout {
    /** Whether the spinner is showing. */
    private boolean mRefreshing;

    private OnRefreshListener listener;
    private final ProgressBar spinner;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private boolean pulling;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        triggerDistance = 64 * density;
        // A plain small ProgressBar is the spinner here, and it only appears or hides; the library
        // draws a circular arrow that grows and turns as the pull goes on.
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        spinner.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        spinner.setLayoutParams(params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (spinner.getParent() == null) {
            addView(spinner);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (spinner.getParent() == null) {
            addView(spinner);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        spinner.setTranslationY(0);
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    private View target() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child != spinner) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull() {
        View target = target();
        return isEnabled() && !mRefreshing && target != null && !target.canScrollVertically(-1);
    }

    /**
     * Pulls are found only from touch events here; the library also takes them through nested
     * scrolling from a child that supports it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) {
            pulling = false;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && event.getY() - downY > touchSlop) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // A target that can still scroll up keeps the gesture; one at its top leaves it to the pull.
        View target = target();
        if (target == null || target.canScrollVertically(-1)) {
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE: {
                float distance = event.getY() - downY;
                if (!pulling && distance > touchSlop && canPull()) {
                    pulling = true;
                }
                if (pulling) {
                    spinner.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
                    spinner.setTranslationY(Math.min(distance, triggerDistance) / 2);
                }
                return pulling;
            }
            case MotionEvent.ACTION_UP: {
                boolean wasPulling = pulling;
                pulling = false;
                if (wasPulling && event.getY() - downY > triggerDistance) {
                    // The listener runs at once here; the library calls it only after the
                    // spinner's animation to the refreshing position ends.
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!mRefreshing) {
                    setRefreshing(false);
                }
                return wasPulling;
            }
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (!mRefreshing) {
                    setRefreshing(false);
                }
                return false;
            default:
                return pulling;
        }
    }

    /** Called when a pull asks for fresh content. */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
