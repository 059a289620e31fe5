package j.a.s.patch;

import io.reactivex.functions.Consumer;

/** Hands a failed patch query to the manager. */
public class PatchQueryErrorConsumer implements Consumer<Throwable> {
    private final PatchManager manager;

    public PatchQueryErrorConsumer(PatchManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        manager.onQueryFailed(e);
    }
}
