// Stand-in for AndroidX's PagerAdapter.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's PagerAdapter: supplies a ViewPager's pages. instantiateItem puts the
 * page at a position into the pager, destroyItem takes it out again, finishUpdate ends a change
 * of pages.
 */
public abstract class PagerAdapter {

    /** The number of pages. */
    public abstract int getCount();

    /** The title of the page at the position; none unless a subclass gives one. */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Puts the page at the position into the container and returns an object that stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Takes the page that object stands for out of the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Whether view is the view of the page that object stands for. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Called after the pages shown have changed. */
    public void finishUpdate(ViewGroup container) {
    }
}
