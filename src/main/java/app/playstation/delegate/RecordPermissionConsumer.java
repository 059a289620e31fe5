/*
 * Bridges an RxJava permission result stream to a RecordPermissionAction chosen when the consumer
 * is built.
 */
package app.playstation.delegate;

import io.reactivex.functions.Consumer;

/**
 * Hands the microphone permission's answer to its action.
 */
public class RecordPermissionConsumer implements Consumer<Boolean> {
    public final PlayStationDelegate delegate;
    public final RecordPermissionAction action;

    public RecordPermissionConsumer(PlayStationDelegate delegate, RecordPermissionAction action) {
        this.delegate = delegate;
        this.action = action;
    }

    @Override
    public void accept(Boolean granted) {
        // Boolean.TRUE.equals turns a null answer into false instead of failing on unboxing.
        action.onResult(Boolean.TRUE.equals(granted));
    }
}
