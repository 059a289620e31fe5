package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a PopupDialog's list to its chosen item once the list is laid out.
 */
public class ScrollToInitialPositionRunnable implements Runnable {
    public final PopupDialog.Builder builder;
    public final RecyclerView recyclerView;

    public ScrollToInitialPositionRunnable(PopupDialog.Builder builder, RecyclerView recyclerView) {
        this.builder = builder;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        PopupDialog.scrollToInitialPosition(builder, recyclerView);
    }
}
