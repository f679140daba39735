// Stand-in for the bottom navigation bar library's bar.
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for the bottom navigation bar: a row of tabs, one per item, over a background; a tap
 * on a tab selects it and tells the listener its position. The code lays the tabs out itself
 * through the fields and setUpTab and selectTabInternal.
 */
public class BottomNavigationBar extends FrameLayout {
    /** Mode: 0 not chosen, 1 fixed, 2 shifting, 3 fixed without titles, 4 shifting without titles. */
    public int mMode;
    /** Background style: 0 not chosen, 1 static (colour s), 2 ripple (the selected tab's colour). */
    public int mBackgroundStyle;
    /** The items, in tab order. */
    public final ArrayList<BottomNavigationItem> mBottomNavigationItems = new ArrayList<>();
    /** The tabs laid out, in order. */
    public final ArrayList<BottomNavigationTab> mBottomNavigationTabs = new ArrayList<>();
    /** The selected tab's position, or -1. */
    public int mSelectedPosition = -1;
    /** The position selected first. */
    public int mFirstSelectedPosition;
    /** Told of each selection. */
    public OnTabSelectedListener mTabSelectedListener;
    /** The static background colour. */
    public int mBackgroundColor = Color.WHITE;
    /** The background overlay. */
    public final FrameLayout mBackgroundOverlay;
    /** The background container. */
    public final FrameLayout mContainer;
    /** The row holding the tabs. */
    public final LinearLayout mTabContainer;

    private final int barHeight;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = Math.round(56 * getResources().getDisplayMetrics().density);
        mContainer = new FrameLayout(context);
        mBackgroundOverlay = new FrameLayout(context);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.addView(mBackgroundOverlay,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContainer.addView(mTabContainer,
                new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER_HORIZONTAL));
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    }

    /**
     * Sets up a tab for the item and adds it to the row: noTitle hides titles, the
     * widths apply to the unselected and selected states.
     */
    public void setUpTab(boolean noTitle, BottomNavigationTab tab, BottomNavigationItem item, int inactiveWidth,
            int activeWidth) {
        tab.noTitle = noTitle;
        tab.inactiveWidth = inactiveWidth;
        tab.activeWidth = activeWidth;
        tab.position = mBottomNavigationItems.indexOf(item);
        tab.item = item;
        tab.activeColor = item.mActiveColorResource != 0
                ? getContext().getColor(item.mActiveColorResource) : accentColor();
        tab.inactiveColor = item.mInActiveColorResource != 0
                ? getContext().getColor(item.mInActiveColorResource) : Color.LTGRAY;
        tab.setOnClickListener(clicked -> selectTabInternal(tab.position, false, true, false));
        mBottomNavigationTabs.add(tab);
        mTabContainer.addView(tab, new LinearLayout.LayoutParams(inactiveWidth, barHeight));
        tab.select(false);
    }

    /**
     * Selects the tab at newPosition. With callListener the listener is told,
     * when the selection changed or forcedSelection asks for it; firstTab marks the first
     * selection.
     */
    public void selectTabInternal(int newPosition, boolean firstTab, boolean callListener,
            boolean forcedSelection) {
        int oldPosition = mSelectedPosition;
        if (oldPosition != newPosition || forcedSelection) {
            if (oldPosition >= 0 && oldPosition < mBottomNavigationTabs.size()) {
                mBottomNavigationTabs.get(oldPosition).select(false);
            }
            BottomNavigationTab tab = mBottomNavigationTabs.get(newPosition);
            tab.select(true);
            // The colour changes at once, and firstTab changes nothing; the library animates the
            // ripple out from the tab unless it is the first selection.
            if (mBackgroundStyle == 2) {
                mContainer.setBackgroundColor(tab.activeColor);
            }
            mSelectedPosition = newPosition;
        }
        // Only a changed or forced selection reaches the listener, and only through onTabSelected;
        // the library's listener also gets onTabUnselected for the old tab and onTabReselected for
        // a tap on the selected one.
        if (callListener && mTabSelectedListener != null && (oldPosition != newPosition || forcedSelection)) {
            mTabSelectedListener.onTabSelected(newPosition);
        }
    }

    private int accentColor() {
        TypedArray attributes = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = attributes.getColor(0, Color.DKGRAY);
        attributes.recycle();
        return color;
    }

    /** Told of a tab selected. */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
