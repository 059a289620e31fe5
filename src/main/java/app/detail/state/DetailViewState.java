package app.detail.state;

/** How a list detail page's view stands: scrolled to its comments or not. */
public class DetailViewState {
    public boolean atComments;
}
