package app.upgrade.core;

/**
 * Checks whether a newer version of the app is offered.
 */
public interface UpgradeChecker {
}
