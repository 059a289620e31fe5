package app.prettify;

/**
 * Stand-in for the prettify engine's start (the effects SDK's native beauty): there is no engine
 * here, so there is nothing to load.
 */
public class PrettifyInitializer {
    public static void init() {
    }
}
