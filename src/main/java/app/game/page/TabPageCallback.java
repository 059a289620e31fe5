package app.game.page;

/**
 * A tab page's hooks into its home, kept by tab position.
 */
public interface TabPageCallback {
}
