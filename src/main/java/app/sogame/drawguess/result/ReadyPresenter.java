package app.sogame.drawguess.result;

/**
 * The draw-and-guess ready page's parts.
 */
public class ReadyPresenter {
    /** Told of the text the player sends from the ready page. */
    public interface TextInputListener extends app.sogame.drawguess.result.TextInputListener {
    }
}
