package app.pendant;

/** The pendant task changed (it started or its progress moved): pages showing a pendant look again. */
public class PendantEvent {
}
