/*
 * Passes a failed description fetch's error to DiscernController.onCategoryDescError, so the
 * stream's error lands on the controller's handler instead of going unhandled.
 */
package app.camera.discern;

import java.util.List;

import app.camera.discern.model.data.CategoryDesc;
import io.reactivex.functions.Consumer;

/**
 * A failed fetch hides the panel.
 */
public class CategoryDescErrorConsumer implements Consumer<Throwable> {
    public final DiscernController controller;

    public CategoryDescErrorConsumer(DiscernController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        controller.onCategoryDescError(value);
    }
}
