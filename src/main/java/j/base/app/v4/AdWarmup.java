package j.base.app.v4;

/**
 * The singleton of the ads' services that the startup makes early, off the main thread, so that
 * the first page does not wait for it.
 */
public class AdWarmup {
}
