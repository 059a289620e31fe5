/*
 * Stores the whole server response in a static field first, so it is kept even when nothing
 * matches. It then returns the description whose category equals the model's current category.
 */
package app.camera.discern.model;

import app.camera.discern.model.data.CategoryDesc;
import app.camera.discern.model.data.CategoryDescResponse;
import io.reactivex.functions.Function;

/**
 * Finds what the recognized object is among the server's categories (kept for later).
 */
public class CategoryDescMapper implements Function<CategoryDescResponse, CategoryDesc> {
    public final DiscernModel model;

    public CategoryDescMapper(DiscernModel model) {
        this.model = model;
    }

    @Override
    public CategoryDesc apply(CategoryDescResponse response) {
        DiscernModel.sDescResponse = response;
        // A missing list or no current category goes straight to NOT_RECOGNIZED. Otherwise the
        // first entry whose mCategory equals the current category wins, and no match also gives
        // NOT_RECOGNIZED.
        if (response.mDescList != null && model.currentCategory != null) {
            for (CategoryDesc desc : response.mDescList) {
                if (model.currentCategory.equals(desc.mCategory)) {
                    return desc;
                }
            }
        }
        return CategoryDescResponse.NOT_RECOGNIZED;
    }
}
