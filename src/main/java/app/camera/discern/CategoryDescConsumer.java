/*
 * Passes each category description a stream emits to DiscernController.onCategoryDescLoaded, so
 * the controller alone decides what the panel shows for it.
 */
package app.camera.discern;

import java.util.List;

import app.camera.discern.model.data.CategoryDesc;
import io.reactivex.functions.Consumer;

/**
 * What the recognized object is shows in the panel.
 */
public class CategoryDescConsumer implements Consumer<CategoryDesc> {
    public final DiscernController controller;

    public CategoryDescConsumer(DiscernController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(CategoryDesc value) throws Exception {
        controller.onCategoryDescLoaded(value);
    }
}
