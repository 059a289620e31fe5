package app.profile.business;

/** Logs an item; answers whether it was logged (so it is not logged again). */
public interface LogCallback {
    boolean log();
}
