package app.platform.game.engine.core;

/**
 * Stand-in for the mini-game engine SDK's engine kinds.
 */
public enum EngineType {
    KRT
}
