// Stand-in for AndroidX's DividerItemDecoration, reached under this name.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for AndroidX's DividerItemDecoration (renamed): draws its drawable under every row of
 * a vertical list and leaves room for it.
 */
public class l_2 extends RecyclerView.ItemDecoration {
    /** The divider; the theme's list divider until the code sets its own. */
    public Drawable a;

    private final Rect bounds = new Rect();

    public l_2(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        a = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, a == null ? 0 : a.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (a == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            bounds.set(left, top, right, top + a.getIntrinsicHeight());
            a.setBounds(bounds);
            a.draw(canvas);
        }
    }
}
