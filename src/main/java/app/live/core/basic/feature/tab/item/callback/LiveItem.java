/*
 * Marker interface for the items passed to LiveEventCallback methods.
 */
package app.live.core.basic.feature.tab.item.callback;

public interface LiveItem {
}
