/*
 * Opens one musician's profile when its row is tapped, using the author fixed at construction
 * rather than anything read at tap time.
 */
package app.music.station.entrance;

import android.view.View;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import app.availability.PluginManager;
import app.music.model.MusicianAuthorInfo;
import app.profile.param.ProfileParams;

/** A tap on the musician's row opens the musician's profile. */
public class MusicianItemClickListener implements View.OnClickListener {
    public final MusicianHeaderPresenter presenter;
    public final MusicianAuthorInfo author;

    public MusicianItemClickListener(MusicianHeaderPresenter presenter, MusicianAuthorInfo author) {
        this.presenter = presenter;
        this.author = author;
    }

    @Override
    public void onClick(View view) {
        // The presenter's activity is cast to GifshowActivity, so a host activity of any other
        // type makes the cast throw.
        PluginManager.get(ProfilePlugin.class).startUserProfileActivity((GifshowActivity) presenter.getActivity(),
                ProfileParams.of(author.mUser));
    }
}
