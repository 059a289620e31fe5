package app.main.core.homepage.position;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.page.tab.RecyclerFragment;

/** The position of the first item a list page shows (0 when it shows none). */
public final class RecyclerPosition {
    private RecyclerPosition() {
    }

    public static int getPosition(RecyclerFragment fragment) {
        RecyclerView list = fragment.getRecyclerView();
        if (list == null || list.getChildCount() == 0) {
            return 0;
        }
        View first = list.getChildAt(0);
        return Math.max(0, list.getChildAdapterPosition(first));
    }
}
