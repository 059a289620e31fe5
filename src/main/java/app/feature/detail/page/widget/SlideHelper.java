package app.feature.detail.page.widget;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A bar over a list that slides in and out: shown, it sits at the list's top and the list keeps
 * room for it; hidden, it moves up out of view and the list takes the room back.
 */
public class SlideHelper {
    public final int height;
    @Nullable
    public final RecyclerView list;
    @Nullable
    public final View bar;
    public boolean enabled;

    public SlideHelper(int height, @Nullable RecyclerView list, @Nullable View bar) {
        this.height = height;
        this.list = list;
        this.bar = bar;
    }

    public void setVisible(boolean visible) {
        if (!enabled) {
            return;
        }
        if (bar != null) {
            bar.setTranslationY(visible ? 0 : -height);
        }
        if (list != null) {
            list.setPadding(list.getPaddingLeft(), visible ? height : 0, list.getPaddingRight(), list.getPaddingBottom());
        }
    }
}
