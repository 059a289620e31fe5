package app.data.sync;

/**
 * The singleton of the lists' data services that the startup makes early, off the main thread, so that
 * the first page does not wait for it.
 */
public class ListSource {
}
