package j.a.s.patch;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/** Logs a patch applied that could not be reported. */
public class ReportErrorConsumer implements Consumer<Throwable> {
    public static final ReportErrorConsumer INSTANCE = new ReportErrorConsumer();

    @Override
    public void accept(Throwable e) {
        Logger.warn("PatchManager", "report patch applied failed: " + e);
    }
}
