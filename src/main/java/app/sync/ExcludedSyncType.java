package app.sync;

/**
 * The sync state a synced model keeps while it follows a page's lifecycle; it belongs to the
 * running app only, so the app's JSON leaves fields of this type out.
 */
public final class ExcludedSyncType {
}
