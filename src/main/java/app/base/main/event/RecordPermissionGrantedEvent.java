package app.base.main.event;

/**
 * Posted when the record page holds the permissions recording needs (camera, microphone).
 */
public class RecordPermissionGrantedEvent {
}
