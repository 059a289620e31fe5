/*
 * Gives panels access to the RecordFragmentContext of the recording fragment.
 */
package app.camera.effects;

import app.main.core.camera.record.base.RecordFragmentContext;

public interface PanelProvider {
    RecordFragmentContext getFragmentContext();
}
