package app.camera.filter;

import app.record.event.IntelligentResetEvent;
import io.reactivex.functions.Consumer;

/**
 * Tells the filter controller that the page's magic face changed.
 */
public class IntelligentResetConsumer implements Consumer<IntelligentResetEvent> {
    public final FilterController controller;

    public IntelligentResetConsumer(FilterController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(IntelligentResetEvent event) {
        controller.onMagicFaceChanged(event);
    }
}
