/*
 * Deprecated empty interface; it declares no methods to implement.
 */
package app.live.core.basic.feature.tab.item.callback;

@Deprecated
public interface LegacyLiveListener {
}
