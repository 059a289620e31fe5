package app.base.main.edit.draft.model.api;

/**
 * A draft of a video being edited.
 */
public interface VideoDraft {
}
