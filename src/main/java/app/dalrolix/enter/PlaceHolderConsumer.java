package app.dalrolix.enter;

import android.graphics.drawable.Drawable;

import io.reactivex.functions.Consumer;

/**
 * Shows the entrance's built-in picture.
 */
public class PlaceHolderConsumer implements Consumer<Drawable> {
    public final DalroLixEnterController controller;

    public PlaceHolderConsumer(DalroLixEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Drawable drawable) throws Exception {
        controller.showPlaceHolder(drawable);
    }
}
