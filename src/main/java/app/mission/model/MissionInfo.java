package app.mission.model;

/**
 * A mission a pendant tracks: its id, how far the user is (current of target count), and the page
 * to open while it runs and once it is complete.
 */
public class MissionInfo {
    public String mTaskId;
    public int mCurrentCount;
    public int mTargetCount;
    public String mTaskInProgressUrl;
    public String mTaskCompleteUrl;

    public boolean isTaskComplete() {
        return mCurrentCount >= mTargetCount;
    }
}
