/*
 * Hands each drawable it receives to the controller's showPlaceHolder, so a reactive chain that
 * yields the entrance's picture can end in showing it.
 */
package app.kuaishan.enter;

import android.graphics.drawable.Drawable;

import io.reactivex.functions.Consumer;

/**
 * Shows the entrance's built-in picture.
 */
public class PlaceHolderConsumer implements Consumer<Drawable> {
    public final KuaiShanEnterController controller;

    public PlaceHolderConsumer(KuaiShanEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Drawable drawable) throws Exception {
        controller.showPlaceHolder(drawable);
    }
}
