/*
 * Captures a PLC entry's style info and empty-share flag when a bind is deferred, and passes them
 * to the presenter's rebindStyle when run.
 */
package detail.plc;

import com.kuaishou.android.model.mix.PlcEntryStyleInfo;

/** A PLC entry's bind held back while its binding was paused. */
public class PendingBindTask implements Runnable {
    public final PlcEntryPresenter presenter;
    public final PlcEntryStyleInfo styleInfo;
    public final boolean emptyShareEnable;

    public PendingBindTask(PlcEntryPresenter presenter, PlcEntryStyleInfo styleInfo, boolean emptyShareEnable) {
        this.presenter = presenter;
        this.styleInfo = styleInfo;
        this.emptyShareEnable = emptyShareEnable;
    }

    @Override
    public void run() {
        // Uses the values captured at construction, not whatever the presenter holds when this
        // runs.
        presenter.rebindStyle(styleInfo, emptyShareEnable);
    }
}
