package com.kwai.framework.player.core;

/** What the debug view shows of one player at one moment. */
public class PlayerDebugInfo {
    public String dataSource;
    public int state;
    public long position;
    public long duration;
    public int videoWidth;
    public int videoHeight;

    @Override
    public String toString() {
        return "source=" + dataSource + "\nstate=" + state + "\nposition=" + position + "/" + duration
                + "\nsize=" + videoWidth + "x" + videoHeight;
    }
}
