package app.detail.slideplay.nasa;

import android.view.View;

/** The shade over the page while the panel moves: it takes the taps, so the page below gets none. */
public class PanelMaskClickListener implements View.OnClickListener {
    public static final PanelMaskClickListener INSTANCE = new PanelMaskClickListener();

    @Override
    public void onClick(View view) {
    }
}
