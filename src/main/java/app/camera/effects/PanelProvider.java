package app.camera.effects;

import app.camera.record.RecordFragmentContext;

public interface PanelProvider {
    /**
     * Exposes the RecordFragmentContext that the panel belongs to.
     */
    RecordFragmentContext getFragmentContext();
}
