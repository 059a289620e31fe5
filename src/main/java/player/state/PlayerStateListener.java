/*
 * A callback that reports changes to whether playback is running.
 */
package player.state;

public interface PlayerStateListener {
  void onPlayingChanged(boolean isPlaying);
}
