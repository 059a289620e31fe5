package kwai.ktv.frame;

import android.view.View;

/**
 * Measures where the MV's view starts once it is laid out: the KTV page's frame moves the bars by it.
 */
public class MvViewRunnable implements Runnable {
    public final KtvFrameController controller;
    public final View view;

    public MvViewRunnable(KtvFrameController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void run() {
        controller.updateStatusBarHeight(view);
    }
}
