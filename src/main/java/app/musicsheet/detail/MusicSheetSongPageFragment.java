/*
 * Shows one song of a music sheet: a PhotoVideoPresenter binds the photo's video, and the song's
 * name, read from the photo's entity, fills a text view.
 */
package app.musicsheet.detail;

import android.widget.TextView;

import com.smile.gifmaker.R;

import app.detail.slide.sidebar.PhotoVideoPresenter;
import app.kernel.main.detail.music.item.MusicItem;
import mvps.presenter.PresenterManager;

/** A song's page of a music sheet: its photo's video, with the song's name. */
public class MusicSheetSongPageFragment extends MusicSheetPageFragment {
    @Override
    public int getLayoutId() {
        return R.layout.music_sheet_page;
    }

    @Override
    public void setupPresenters() {
        // The presenters are built and bound only on the first call; later calls keep them and
        // just set the name again.
        if (bindingHelper == null) {
            bindingHelper = new PresenterManager();
            bindingHelper.add(new PhotoVideoPresenter());
            bindingHelper.create(rootView);
        }
        ((TextView) rootView.findViewById(R.id.music_sheet_song_name)).setText(new MusicItem(photo.mEntity).getName());
    }
}
