package live.audience.offline;

/**
 * Takes the live room offline, and tells its callbacks when it did.
 */
public interface AudienceOfflineService {
    void triggerOffline();

    void addOfflineCallback(OfflineCallback callback);

    void removeOfflineCallback(OfflineCallback callback);
}
