package app.camera.filter;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the video filter list for the controller (off the main thread).
 */
public class FilterListCallable implements Callable<List> {
    public final FilterController2 controller;

    public FilterListCallable(FilterController2 controller) {
        this.controller = controller;
    }

    @Override
    public List call() throws Exception {
        return controller.getFilterList();
    }
}
