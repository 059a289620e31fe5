package prettify;

import app.model.response.GuideEvent;
import io.reactivex.functions.Consumer;

/**
 * The server's guide shows by the prettify button, if it may.
 */
public class GuideInfoConsumer implements Consumer<GuideEvent> {
    public final PrettifyController controller;

    public GuideInfoConsumer(PrettifyController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(GuideEvent event) {
        controller.showGuideInfo(event);
    }
}
