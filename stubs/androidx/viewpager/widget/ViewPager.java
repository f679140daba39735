// Stand-in for AndroidX's ViewPager.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for AndroidX's ViewPager: keeps the pages its adapter gives for the current item and
 * the one on each side of it (the default off-screen page limit), shows the current one, and
 * changes the current item on a horizontal swipe or setCurrentItem. The first pages are put in
 * once the pager is attached to a window.
 */
public class ViewPager extends FrameLayout {
    private static final int OFFSCREEN_PAGE_LIMIT = 1;
    private PagerAdapter adapter;
    private int currentItem;
    /** The pages put in, by position. */
    private final TreeMap<Integer, Object> pages = new TreeMap<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (Map.Entry<Integer, Object> page : pages.entrySet()) {
                this.adapter.destroyItem(this, page.getKey(), page.getValue());
            }
            this.adapter.finishUpdate(this);
        }
        pages.clear();
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null && isAttachedToWindow()) {
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        if (isAttachedToWindow()) {
            populate();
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
        if (adapter != null && pages.isEmpty()) {
            populate();
        }
    }

    /** Puts in the pages within the limit of the current one, takes out the others, shows the current one. */
    private void populate() {
        int first = Math.max(0, currentItem - OFFSCREEN_PAGE_LIMIT);
        int last = Math.min(adapter.getCount() - 1, currentItem + OFFSCREEN_PAGE_LIMIT);
        for (Integer position : new ArrayList<>(pages.keySet())) {
            if (position < first || position > last) {
                adapter.destroyItem(this, position, pages.remove(position));
            }
        }
        for (int position = first; position <= last; position++) {
            if (!pages.containsKey(position)) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        adapter.finishUpdate(this);
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // Only the current page is shown and the others are GONE; the library lays the pages
            // side by side and scrolls between them.
            child.setVisibility(pages.containsKey(currentItem) && adapter.isViewFromObject(child, pages.get(currentItem)) ? VISIBLE : GONE);
        }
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
        // Every touch is consumed here, even with no adapter; the library returns false when there
        // is no adapter or it has no pages.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // A drag past a quarter of the width turns the page here; the library weighs the
                // fling's speed as well as its distance.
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
        /**
         * Only page selection is reported here; the library's listener also has onPageScrolled and
         * onPageScrollStateChanged.
         */
        void onPageSelected(int position);
    }
}
