package com.yxcorp.plugin.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kuaishou.android.model.mix.CoverMeta;
import com.yxcorp.gifshow.image.KwaiBindableImageView;

/**
 * A search card's cover: its picture (coverImageView), its height following the cover's shape
 * across the view's width, its colour shown until the picture comes.
 */
public class CoverImageView extends FrameLayout {
    public final KwaiBindableImageView coverImageView;
    private float ratio;

    public CoverImageView(Context context) {
        this(context, null);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImageView = new KwaiBindableImageView(context);
        coverImageView.setBackgroundColor(0xFFCCCCCC);
        addView(coverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Takes the cover's shape (height over width) and colour. */
    public void bindCover(CoverMeta cover) {
        ratio = cover.mWidth > 0 && cover.mHeight > 0 ? (float) cover.mHeight / cover.mWidth : 0;
        if (cover.mColor != 0) {
            coverImageView.setBackgroundColor(cover.mColor);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
