package app.camera.filter;

import app.record.event.IntensityChangedEvent;
import io.reactivex.functions.Consumer;

/**
 * Tells the filter controller that the user set the filter's intensity.
 */
public class IntensityConsumer implements Consumer<IntensityChangedEvent> {
    public final FilterController controller;

    public IntensityConsumer(FilterController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(IntensityChangedEvent event) {
        controller.onIntensityChanged(event);
    }
}
