package app.detail.musicstation.slide.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yxcorp.gifshow.entity.QPhoto;

import app.core.main.detail.musicstation.state.MusicStationViewModel;
import app.detail.media.DetailPlayer;

/** The music station's helper of the page in view: when the page came into view (message 111). */
public class MusicStationHelper {
    public static final int MSG_PAGE_ATTACHED = 111;

    public DetailPlayer player;
    public QPhoto photo;
    public final MusicStationViewModel viewModel;
    /** When the page in view was attached (elapsed ms), 0 before. */
    public long timestamp;
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_PAGE_ATTACHED) {
            timestamp = SystemClock.elapsedRealtime();
        }
        return true;
    });

    public MusicStationHelper(DetailPlayer player, QPhoto photo, MusicStationViewModel viewModel) {
        this.player = player;
        this.photo = photo;
        this.viewModel = viewModel;
    }
}
