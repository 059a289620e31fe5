/*
 * Exposes the RecordPlanner that callers use as their record data source.
 */
package app.camera.effects;

import app.capture.RecordPlanner;

public interface DataSourceProvider {
    RecordPlanner getRecordPlanner();
}
