package app.detail.comment3;

import android.view.View;

/** The shade over the page while its comments are open: it takes the taps, so the page below gets none. */
public class ToggleClickListener implements View.OnClickListener {
    public static final ToggleClickListener INSTANCE = new ToggleClickListener();

    @Override
    public void onClick(View view) {
    }
}
