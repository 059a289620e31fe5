package detail.landscape;

/**
 * The detail page's orientation switch: in multi-window mode the page stays in portrait (lock
 * reason 4 holds it), out of it the switch is free again.
 */
public class DetailSwitchOrientationPresenter extends SwitchOrientationPresenter {
    @Override
    public void enterMultiWindowMode() {
        addLock(4);
    }

    @Override
    public void exitMultiWindowMode() {
        removeLock(4);
    }
}
