package app.play.autoplay;

/** Set when the page comes back from a photo's detail page (its card then does not resume). */
public class BackFromDetailState {
    public boolean fromDetail;
}
