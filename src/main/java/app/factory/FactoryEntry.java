/*
 * Immutable triple of a class, its FactoryAdapter and a minSdk; ProviderRegistry skips any entry
 * whose minSdk exceeds the running SDK.
 */
package app.factory;

import app.prefs2.core.base.FactoryAdapter;

public class FactoryEntry {
    public final Class<?> type;
    public final FactoryAdapter<?> adapter;
    public final int minSdk;

    public FactoryEntry(Class<?> type, FactoryAdapter<?> adapter, int minSdk) {
        this.type = type;
        this.adapter = adapter;
        this.minSdk = minSdk;
    }
}
