package app.sogame.download2;

import com.example.debugcontrol.SoGameDebugControlData;
import com.example.debugcontrol.SoGameDebugControlManager;

import java.util.List;

import app.core.utility.Logger;

/**
 * Writes the mini games' debug lines to the log while the debug panel is on.
 */
public class SoGameDebugListener implements SoGameDebugControlManager.Listener {
    public final SoGameManager manager;

    public SoGameDebugListener(SoGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUpdate(boolean enabled, List<SoGameDebugControlData> lines) {
        if (enabled) {
            for (SoGameDebugControlData line : lines) {
                Logger.debug("TelleFenDebug", String.valueOf(line));
            }
        }
    }
}
