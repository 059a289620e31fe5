/*
 * A tile that measures itself square and stacks a full-size text over a full-size image. Callers
 * set the text and the picture address, and the background colour shows wherever no picture has
 * been bound.
 */
package com.yxcorp.plugin.search.result.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yxcorp.gifshow.image.KwaiImageView;

/** A square tile (its height is its width): a picture with a text over it, an episode's number. */
public class SquareFrameLayout extends FrameLayout {
    public final KwaiImageView imageView;
    public final TextView textView;

    public SquareFrameLayout(Context context) {
        this(context, null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDEDED);
        imageView = new KwaiImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        // The text view is added after the image, so it is drawn on top of it.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives the same size both ways: an exact width
        // of 300 px yields a 300 x 300 tile, whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** Shows the picture at the address; none leaves the tile's colour. */
    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            imageView.bindUrl(url);
        }
    }
}
