package app.detail.touch;

/** Asks the lists that show photos already seen to draw them again. */
public class ListRefreshEvent {
}
