package app.live.audience.player.datasource;

/**
 * What a live player plays from: nothing yet, a URL (its host resolved), or an adaptive manifest.
 */
public enum DataSourceType {
    NULL(0), DNS_RESOLVED_URL(1), ADAPTIVE_MANIFEST(2);

    public final int mValue;

    DataSourceType(int value) {
        mValue = value;
    }
}
