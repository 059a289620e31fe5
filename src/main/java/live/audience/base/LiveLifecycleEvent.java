package live.audience.base;

/**
 * A step of a live presenter's lifecycle; the steps are shared instances compared by identity.
 */
public class LiveLifecycleEvent {
}
