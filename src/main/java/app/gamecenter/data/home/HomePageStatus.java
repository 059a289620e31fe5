package app.gamecenter.data.home;

/**
 * The game home's state across its pages: whether its view has been torn down.
 */
public final class HomePageStatus {
    public static boolean sViewDestroyed;

    private HomePageStatus() {
    }
}
