package app.pendant.manager;

import androidx.annotation.Nullable;

import app.mission.pendant.MissionPendant;
import app.pendant.model.PendantInfo;
import app.post.PendantLoader;

/**
 * The app's pendant task on photo pages: the pendant the server's startup config names as
 * "photoDetailPendant", until it is dismissed.
 */
public class PendantSingleton {
    public static final String PLACE = "photoDetailPendant";
    private MissionPendant task;

    @Nullable
    public MissionPendant getPendantTask() {
        if (task == null) {
            PendantInfo info = PendantLoader.getPendant(PLACE);
            if (info != null) {
                task = new MissionPendant(info);
            }
        }
        return task;
    }

    public void dismissPendant(PendantInfo info) {
        if (task != null && task.pendantInfo == info) {
            task.dismiss();
        }
    }
}
