package app.core.gifshow.draft.model.wrapper;

/** Handed each item builder of a draft part being edited. */
public interface BuilderConsumer {
    void accept(Object builder);
}
