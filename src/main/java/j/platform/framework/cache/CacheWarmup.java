package j.platform.framework.cache;

/**
 * The singleton of the caches' services that the startup makes early, off the main thread, so that
 * the first page does not wait for it.
 */
public class CacheWarmup {
}
