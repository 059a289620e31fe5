package app.mission.pendant;

import app.pendant.model.PendantInfo;

/** A pendant task the server hands out: its pendant, shown until the task is dismissed. */
public class MissionPendant {
    public final PendantInfo pendantInfo;
    private boolean active = true;

    public MissionPendant(PendantInfo pendantInfo) {
        this.pendantInfo = pendantInfo;
    }

    public boolean isActive() {
        return active;
    }

    public void dismiss() {
        active = false;
    }
}
