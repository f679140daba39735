package com.id.cashaku.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ImageTextView extends AppCompatTextView {
    public Bitmap image;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (image != null) {
            setGravity(Gravity.CENTER);
            // The bitmap is drawn before the text, so the text paints over it. x is 10 px left of
            // centre, so a width of 200 gives x = 90; y is the top of the view's content.
            canvas.drawBitmap(image, (getWidth() >> 1) - 10, getPaddingTop(), null);
        }
        super.onDraw(canvas);
    }

    public void setImageDrawable(int id) {
        Bitmap img = null;
        Resources r = getContext().getResources();
        try {
            // Any failure, such as a drawable that is not a BitmapDrawable, leaves image null, so
            // nothing is drawn.
            img = ((BitmapDrawable) r.getDrawable(id)).getBitmap();
        } catch (Exception e) {
        }
        image = img;
    }
}
