package app.home;

/**
 * The home page's parameters, handed to its presenters by type.
 */
public class HomeParams {
}
