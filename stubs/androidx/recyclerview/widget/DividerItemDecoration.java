// Stand-in for AndroidX's DividerItemDecoration.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for AndroidX's DividerItemDecoration: draws its drawable under every row of a vertical
 * list and leaves room for it. Only the vertical orientation, the one the code asks for, is drawn.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /** The divider; the theme's list divider until the code sets its own. */
    private Drawable mDivider;

    private final Rect bounds = new Rect();

    public DividerItemDecoration(Context context, int orientation) {
        // AndroidX also draws horizontal dividers. This stub throws for every orientation but
        // VERTICAL.
        if (orientation != VERTICAL) {
            throw new IllegalArgumentException("only vertical dividers are drawn: " + orientation);
        }
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = attributes.getDrawable(0);
        attributes.recycle();
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, mDivider == null ? 0 : mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            bounds.set(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.setBounds(bounds);
            mDivider.draw(canvas);
        }
    }
}
