package app.live.core.basic.feature.tab.item.callback.view;

/**
 * The state a live item's view shows.
 */
public interface LiveViewModel {
}
