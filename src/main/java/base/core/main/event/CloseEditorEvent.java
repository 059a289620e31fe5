package base.core.main.event;

/** Posted to close the open text editor; the editor reports its text first. */
public class CloseEditorEvent {
}
