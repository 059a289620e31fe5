package app.slideplay.player;

import com.yxcorp.gifshow.entity.QPhoto;

import app.musicsheet.playlist.MusicPlayList;

/**
 * The music sheet's one play state: the photo it plays (the selected page's) and whether it
 * plays; a change is told to the play list's pages.
 */
public class PlayerController {
    public final MusicPlayList playList;
    public QPhoto photo;
    public boolean playing;

    public PlayerController(MusicPlayList playList) {
        this.playList = playList;
    }

    public void setPhoto(QPhoto photo) {
        this.photo = photo;
        playList.currentPhoto = photo;
    }

    public void play() {
        if (!playing) {
            playing = true;
            playList.notifyPlayingChanged(true);
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            playList.notifyPlayingChanged(false);
        }
    }
}
