// Stand-in for the bottom navigation bar library's tab.
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the bottom bar's tab: an icon over a title, in its item's colours, as wide as its
 * width for the selected or unselected state.
 */
public abstract class BottomNavigationTab extends FrameLayout {
    int position;
    boolean noTitle;
    int activeWidth;
    int inactiveWidth;
    int activeColor;
    int inactiveColor;
    BottomNavigationItem item;

    final ImageView icon;
    final TextView title;

    protected BottomNavigationTab(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        int iconSize = Math.round(24 * density);
        box.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        box.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Whether the title shows in the given state, unless the bar shows no titles. */
    abstract boolean showsTitle(boolean selected);

    /** Shows the tab selected or not. */
    void select(boolean selected) {
        setSelected(selected);
        int color = selected ? activeColor : inactiveColor;
        if (item.inActiveIconAvailable) {
            icon.setImageResource(selected ? item.mIconResource : item.mInactiveIconResource);
            icon.setImageTintList(null);
        } else {
            icon.setImageResource(item.mIconResource);
            icon.setImageTintList(ColorStateList.valueOf(color));
        }
        title.setText(item.mTitleResource);
        title.setTextColor(color);
        title.setVisibility(!noTitle && showsTitle(selected) ? View.VISIBLE : View.GONE);
        // The width changes at once; the library's shifting tab animates it.
        setTabWidth(selected ? activeWidth : inactiveWidth);
    }

    private void setTabWidth(int width) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.width != width) {
            params.width = width;
            setLayoutParams(params);
        }
    }
}
