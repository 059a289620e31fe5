/*
 * Rx consumer that passes the loaded filter list, raw typed and unchanged, to the controller's
 * onFilterListLoaded, keeping no state beyond the controller.
 */
package app.camera.filter;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands the filter list read to the controller.
 */
public class FilterListConsumer implements Consumer<List> {
    public final FilterController2 controller;

    public FilterListConsumer(FilterController2 controller) {
        this.controller = controller;
    }

    @Override
    public void accept(List list) throws Exception {
        controller.onFilterListLoaded(list);
    }
}
