package live.audience.offline;

/**
 * The live room's list of its top viewers, refreshed while the room is online.
 */
public interface TopUserService {
    void release();
}
