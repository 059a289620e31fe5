package com.kwai.opensdk.game.gameengine.engine.krt;

/**
 * Stand-in for the mini-game engine's game page of its engine process 1 (see KwaiKRT1Activity).
 */
public class KwaiKRT2Activity extends KwaiKRT1Activity {
}
