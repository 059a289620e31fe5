package app.location.request;

import app.service.config.Processor;

/** Asks the device where it is, telling the listener; cancel drops what has not run yet. */
public interface LocationRequester {
    void request(Processor.Listener listener);

    void cancel();
}
