package app.upgrade.core;

/**
 * Handles an offered upgrade (asks the user, downloads it).
 */
public interface UpgradeHandler {
}
