package app.main.feature.camera.effects.magic.safearea;

import android.view.View;

/**
 * The KTV page's countdown number in the magic safe area: hidden once the recording is back to
 * its start.
 */
public class KtvMicHelper {
    public final View numberView;

    public KtvMicHelper(View numberView) {
        this.numberView = numberView;
    }

    public void hideNumberLogic() {
        if (numberView != null) {
            numberView.setVisibility(View.GONE);
        }
    }
}
