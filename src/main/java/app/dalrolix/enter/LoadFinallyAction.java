package app.dalrolix.enter;

import io.reactivex.functions.Action;

/**
 * The entrance's views are set up once its picture has loaded, or failed to.
 */
public class LoadFinallyAction implements Action {
    public final DalroLixEnterController controller;

    public LoadFinallyAction(DalroLixEnterController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.initialized = true;
    }
}
