package com.yxcorp.gifshow.detail.article.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin vertical bar beside an article's page: its thumb (a quarter of the bar) moves down as the
 * list under the article scrolls, and sits at the bottom once the list can scroll no further.
 */
public class ArticleRecyclerViewScrollBar extends View {
    private final Paint paint = new Paint();
    private RecyclerView recyclerView;
    /** How far the list has scrolled, in pixels. */
    private int offset;

    public ArticleRecyclerViewScrollBar(Context context) {
        this(context, null);
    }

    public ArticleRecyclerViewScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x66000000);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                offset = Math.max(0, offset + dy);
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recyclerView == null) {
            return;
        }
        float thumb = getHeight() / 4f;
        float share = recyclerView.canScrollVertically(1) ? offset / (float) (offset + recyclerView.getHeight() + 1) : 1f;
        float top = (getHeight() - thumb) * share;
        canvas.drawRect(0, top, getWidth(), top + thumb, paint);
    }
}
