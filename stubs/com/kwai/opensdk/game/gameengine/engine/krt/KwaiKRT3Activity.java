package com.kwai.opensdk.game.gameengine.engine.krt;

/**
 * Stand-in for the mini-game engine's game page of its engine process 2 (see KwaiKRT1Activity).
 */
public class KwaiKRT3Activity extends KwaiKRT1Activity {
}
