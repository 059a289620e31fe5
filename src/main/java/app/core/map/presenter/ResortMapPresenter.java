package app.core.map.presenter;

/**
 * The resort map's presenter; its state is what the map pages share of it.
 */
public class ResortMapPresenter {
    /** The state of the resort map. */
    public static class ResortState {
    }
}
