package app.home.stat;

import java.util.ArrayList;
import java.util.List;

/**
 * One home feed load's timing: where it came from (source), when it started, got its answer and
 * ended (elapsed realtime), whether it was a refresh (cached), the answer's log id and the
 * stages it passed (7 loaded, 8 ended).
 */
public class LoadStat {
    public final int source;
    public long startTime;
    public long responseTime;
    public long endTime;
    public boolean cached;
    public String llsid;
    public final List<Integer> stages = new ArrayList<>();

    public LoadStat(int source) {
        this.source = source;
    }

    public void markStage(int stage) {
        stages.add(stage);
    }
}
