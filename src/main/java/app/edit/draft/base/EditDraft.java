package app.edit.draft.base;

/**
 * A part of a post being edited, kept in the draft.
 */
public interface EditDraft {
}
