package j.a.s.patch;

import app.core.patch.model.PatchQueryResult;
import io.reactivex.functions.Consumer;

/** Hands the server's answer to a patch query to the manager. */
public class PatchQueryConsumer implements Consumer<PatchQueryResult> {
    private final PatchManager manager;

    public PatchQueryConsumer(PatchManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(PatchQueryResult result) {
        manager.handlePatchResult(result);
    }
}
