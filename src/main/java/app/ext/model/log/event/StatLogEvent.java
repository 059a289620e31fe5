package app.ext.model.log.event;

/**
 * An event the stat log reports.
 */
public interface StatLogEvent {
}
