/*
 * Works through the injected playback controller's player and a poster event stream. Each bind
 * shows the cover, registers the info listener that hides it, and subscribes to poster events that
 * put a captured bitmap back on top. Unbind removes the info listener from the player.
 */
package app.main.client.gamecenter.photo.presenter.detail;

import android.view.View;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;

import io.reactivex.subjects.PublishSubject;

import app.detail.touch.PosterEvent;
import app.gamecenter.model.PhotoModel;
import app.inject.FieldInjector;
import j.a.a.v3.g0.player.PlaybackController;
import mvps.presenter.PresenterManager;

/**
 * Shows a game video's cover until the video renders its first frame, and the last frame caught
 * when the video stops.
 */
public class GameShowPresenter extends PresenterManager {
    @Inject
    public PhotoModel photo;
    @Inject
    public PlaybackController playController;
    @Inject("DETAIL_POSTER_EVENT")
    public PublishSubject<PosterEvent> posterEvent;
    public KwaiImageView posterView;
    /**
     * Bind and unbind share this one instance, so unbind removes the same listener that bind
     * added. It hides the poster only for info code 3 and returns false for every code.
     */
    public final KwaiMediaPlayer.OnInfoListener infoListener = (player, what, extra) -> {
        if (what == 3) {
            posterView.setVisibility(View.GONE);
        }
        return false;
    };

    @Override
    public void doBindView(View view) {
        posterView = view.findViewById(R.id.game_photo_poster);
    }

    @Override
    public void onBind() {
        // Shown again on each bind, because the listener may have hidden it for an earlier video.
        posterView.setVisibility(View.VISIBLE);
        // Without cover urls the view keeps whatever image it already had.
        if (photo.mCoverUrls != null) {
            posterView.bindUrls(photo.mCoverUrls);
        }
        playController.player.addOnInfoListener(infoListener);
        // The subscription is kept in disposables rather than in a field.
        disposables.add(posterEvent.subscribe(event -> {
            posterView.setImageBitmap(event.posterInfo);
            posterView.setVisibility(View.VISIBLE);
        }));
    }

    @Override
    public void onUnbind() {
        playController.player.removeOnInfoListener(infoListener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
