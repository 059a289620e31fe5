/*
 * Binds one row for a song list adapter. It fills in the name, a minutes:seconds length and the
 * cover. It sets the play button from the adapter's music helper and routes that button's tap to
 * the adapter. The sing button opens the KTV record page with the song. When bound with a caller
 * context inside a KtvSearchFragment, it adds the song to that fragment's search item store.
 */
package ktv.tune.fragment;

import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.ktv.record.KtvRecordActivity;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.karaoke.search.KtvSearchFragment;
import app.page.LegacyPage;
import ktv.tune.model.MelodyItemModel;

/**
 * One song of a song list: its cover, name and length; play plays it, sing opens the KTV page with
 * it. A song shown in a search is kept for the search's log.
 */
public class MelodyItemPresenter extends LegacyPage<MelodyItemModel> {
    public final SearchResultAdapter adapter;

    public MelodyItemPresenter(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBind() {
        MelodyItemModel item = model;
        int position = getPageIndex();
        ((TextView) findView(R.id.melody_name)).setText(item.mMusic.mName);
        ((TextView) findView(R.id.melody_duration)).setText(String.format("%d:%02d",
                (int) item.mMusic.mDuration / 60, (int) item.mMusic.mDuration % 60));
        if (item.mMusic.mImageUrls != null) {
            ((KwaiImageView) findView(R.id.melody_cover)).bindUrls(item.mMusic.mImageUrls);
        }
        TextView play = findView(R.id.melody_play_button);
        // The selected state drives both the label and the look, so a rebind after a play tap
        // shows the current play state.
        play.setSelected(adapter.cloudMusicHelper.isPlaying(position));
        play.setText(play.isSelected() ? R.string.ktv_melody_stop : R.string.ktv_melody_play);
        play.setOnClickListener(v -> adapter.onPlayClicked(position, item));
        findView(R.id.melody_sing_button).setOnClickListener(v ->
                getActivity().startActivity(KtvRecordActivity.createIntent(getActivity(), item.mMusic)));
        if (callerContext != null && getPageHolder() instanceof KtvSearchFragment) {
            ((KtvSearchFragment) getPageHolder()).searchItemStore.add(item);
        }
    }
}
