package live.audience.offline;

/**
 * The live room's list of its top viewers, refreshed while the room is online.
 */
public interface TopUserService {
    void release();

    /** The room's top viewers as the logs' params. */
    default String getLogParams() {
        return "";
    }
}
