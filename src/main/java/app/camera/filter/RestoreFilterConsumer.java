package app.camera.filter;

import io.reactivex.functions.Consumer;

/**
 * Once the server's filter list is loaded, the controller brings back the filter chosen last.
 */
public class RestoreFilterConsumer implements Consumer<Object> {
    public final FilterController2 controller;

    public RestoreFilterConsumer(FilterController2 controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Object list) {
        controller.restoreLastFilterConfig();
    }
}
