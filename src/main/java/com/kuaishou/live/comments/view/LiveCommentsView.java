package com.kuaishou.live.comments.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The live room's comment area: a list of the room's comments, gifts and notices, newest at the
 * bottom.
 */
public class LiveCommentsView extends RecyclerView {
    public LiveCommentsView(Context context) {
        super(context);
    }

    public LiveCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveCommentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the newest item. */
    public void scrollToBottom() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
