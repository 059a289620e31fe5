/*
 * Stateless callback that only writes a log entry when the identification guide bubble is
 * dismissed. The one shared INSTANCE serves every bubble.
 */
package app.camera.discern;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

import app.core.utility.Logger;

/**
 * Logs the identification guide going.
 */
public class GuideDismissListener implements RecordBubble.Callback {
    public static final GuideDismissListener INSTANCE = new GuideDismissListener();

    @Override
    public void onDismissed(RecordBubble bubble) {
        Logger.info("IntelligentIdentifyBtn", "guide dismissed");
    }
}
