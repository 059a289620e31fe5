package common.base.data.sync.worker;

import app.infra.foundation.concurrent.handler.base.HandlerWorker;

/**
 * A background thread with its own looper (see HandlerWorker).
 */
public class WorkerThread extends HandlerWorker {
    public WorkerThread(String name) {
        super(name);
    }
}
