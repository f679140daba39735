package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's ViewPager: shows the page its adapter gives for the current item, and
 * changes the current item on a horizontal swipe or setCurrentItem. The first page is put in once
 * the pager is attached to a window.
 */
public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private Object currentPage;
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        removeCurrentPage();
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null && isAttachedToWindow()) {
            showCurrentPage();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.c() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.c() - 1));
        if (item == currentItem) {
            return;
        }
        removeCurrentPage();
        currentItem = item;
        if (isAttachedToWindow()) {
            showCurrentPage();
        }
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && currentPage == null) {
            showCurrentPage();
        }
    }

    private void showCurrentPage() {
        if (adapter.c() == 0) {
            return;
        }
        currentPage = adapter.instantiateItem(this, currentItem);
        adapter.finishUpdate(this);
    }

    private void removeCurrentPage() {
        if (adapter != null && currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
            adapter.finishUpdate(this);
        }
        currentPage = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    swiping = true;
                }
                break;
            default:
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 4f) {
                    setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
                }
                swiping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                return true;
            default:
                return true;
        }
    }

    /** Told when another page becomes the current one. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
