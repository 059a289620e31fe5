package live.cover.presenter2;

/** The start part's state for one binding: whether a start is under way. */
class ShowCoverState {
    boolean starting;
}
