package app.home.event;

/** The home's splash handed over to its feed: what it held back may show again. */
public class SplashFeedEvent {
}
