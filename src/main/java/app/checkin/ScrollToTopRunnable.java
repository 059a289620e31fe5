package app.checkin;

import androidx.recyclerview.widget.RecyclerView;

/** Brings a list back to its top, where the check-in banner was added. */
public class ScrollToTopRunnable implements Runnable {
    public final RecyclerView list;

    public ScrollToTopRunnable(RecyclerView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.scrollToPosition(0);
    }
}
