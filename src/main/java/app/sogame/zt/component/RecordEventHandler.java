package app.sogame.zt.component;

import common.base.data.sync.worker.WorkerThread;

/**
 * The thread the screen recording's actions of a game page run on.
 */
public class RecordEventHandler extends WorkerThread {
    public final ZtGameActivityRecordComponent component;

    public RecordEventHandler(ZtGameActivityRecordComponent component, String name) {
        super(name);
        this.component = component;
    }
}
