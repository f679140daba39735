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
 * through the fields and e and c.
 */
public class BottomNavigationBar extends FrameLayout {
    /** Mode: 0 not chosen, 1 fixed, 2 shifting, 3 fixed without titles, 4 shifting without titles. */
    public int i;
    /** Background style: 0 not chosen, 1 static (colour s), 2 ripple (the selected tab's colour). */
    public int j;
    /** The items, in tab order. */
    public final ArrayList<BottomNavigationItem> l = new ArrayList<>();
    /** The tabs laid out, in order. */
    public final ArrayList<BottomNavigationTab> m = new ArrayList<>();
    /** The selected tab's position, or -1. */
    public int n = -1;
    /** The position selected first. */
    public int o;
    /** Told of each selection. */
    public c_2 p;
    /** The static background colour. */
    public int s = Color.WHITE;
    /** The background overlay. */
    public final FrameLayout t;
    /** The background container. */
    public final FrameLayout u;
    /** The row holding the tabs. */
    public final LinearLayout v;

    private final int barHeight;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = Math.round(56 * getResources().getDisplayMetrics().density);
        u = new FrameLayout(context);
        t = new FrameLayout(context);
        v = new LinearLayout(context);
        v.setOrientation(LinearLayout.HORIZONTAL);
        u.addView(t, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        u.addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER_HORIZONTAL));
        addView(u, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    }

    /**
     * Sets up a tab for the item and adds it to the row (setUpTab): noTitle hides titles, the
     * widths apply to the unselected and selected states.
     */
    public void e(boolean noTitle, BottomNavigationTab tab, BottomNavigationItem item, int inactiveWidth, int activeWidth) {
        tab.noTitle = noTitle;
        tab.inactiveWidth = inactiveWidth;
        tab.activeWidth = activeWidth;
        tab.position = l.indexOf(item);
        tab.item = item;
        tab.activeColor = item.e != 0 ? getContext().getColor(item.e) : accentColor();
        tab.inactiveColor = item.f != 0 ? getContext().getColor(item.f) : Color.LTGRAY;
        tab.setOnClickListener(clicked -> c(tab.position, false, true, false));
        m.add(tab);
        v.addView(tab, new LinearLayout.LayoutParams(inactiveWidth, barHeight));
        tab.select(false);
    }

    /**
     * Selects the tab at newPosition (selectTabInternal). With callListener the listener is told,
     * when the selection changed or forcedSelection asks for it; firstTab marks the first
     * selection.
     */
    public void c(int newPosition, boolean firstTab, boolean callListener, boolean forcedSelection) {
        int oldPosition = n;
        if (oldPosition != newPosition || forcedSelection) {
            if (oldPosition >= 0 && oldPosition < m.size()) {
                m.get(oldPosition).select(false);
            }
            BottomNavigationTab tab = m.get(newPosition);
            tab.select(true);
            if (j == 2) {
                u.setBackgroundColor(tab.activeColor);
            }
            n = newPosition;
        }
        if (callListener && p != null && (oldPosition != newPosition || forcedSelection)) {
            p.a(newPosition);
        }
    }

    private int accentColor() {
        TypedArray attributes = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = attributes.getColor(0, Color.DKGRAY);
        attributes.recycle();
        return color;
    }

    /** Told of a tab selected (OnTabSelectedListener). */
    public interface c_2 {
        void a(int position);
    }
}
