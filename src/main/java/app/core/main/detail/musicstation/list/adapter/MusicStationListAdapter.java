/*
 * Lists the music station's songs in a recycler grid, one centered text cell per photo. The
 * adapter makes each cell and pairs it with a SongPresenter, which on bind shows the song's music
 * name and opens the station's detail pages when the cell is tapped. The presenter answers the
 * "injector" tag with a field injector, which goes with its @Inject photo field. It opens the
 * detail pages with the adapter's own page list.
 */
package app.core.main.detail.musicstation.list.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.music.Music;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import app.core.main.detail.musicstation.list.page.MusicStationPageList;
import app.inject.FieldInjector;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.v2.musicstation.PhotoDetailUtils;
import mvps.presenter.PresenterManager;

/** The music station grid's songs: each by its name; a tap opens the station's pages on it. */
public class MusicStationListAdapter extends RecyclerPageAdapter<QPhoto> {
    public final MusicStationPageList pageList;
    public final RecyclerView recyclerView;

    public MusicStationListAdapter(MusicStationPageList pageList, RecyclerView recyclerView) {
        this.pageList = pageList;
        this.recyclerView = recyclerView;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight(240);
        cell.setBackgroundColor(0xFF2C2C2E);
        cell.setTextColor(0xFFFFFFFF);
        return new PresenterViewHolder(cell, new SongPresenter());
    }

    /** A song's cell. */
    public class SongPresenter extends PresenterManager {
        @Inject
        public QPhoto photo;

        @Override
        public void onBind() {
            Music music = photo.getMusic();
            TextView cell = (TextView) getRootView();
            // Falls back to the photo's caption when the photo has no music or its music has no
            // name.
            cell.setText(music != null && music.mName != null ? music.mName : photo.getCaption());
            cell.setOnClickListener(view -> {
                Activity activity = getActivity();
                // Passes the adapter's page list, so the station's pages go on from the list the
                // grid shows. The activity is cast to GifshowActivity, so any other activity
                // throws a ClassCastException here.
                PhotoDetailUtils.openMusicStationDetail((GifshowActivity) activity, photo, pageList, false, true);
            });
        }

        @Override
        public Object getObjectByTag(String tag) {
            // Any other tag gets null.
            return tag.equals("injector") ? new FieldInjector() : null;
        }
    }
}
