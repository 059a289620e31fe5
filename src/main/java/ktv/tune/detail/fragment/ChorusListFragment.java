/*
 * Shows a song's choruses in a vertical list. onViewCreated reads back the arguments written by
 * newInstance and shows the optional song model at once as the first item. A chorus list request
 * for the music id then replaces the list with that item followed by the returned choruses. The
 * request's subscription is kept so that onDestroyView can cancel it before releasing the
 * adapter's bindings.
 */
package ktv.tune.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;

import app.network.ResponseMapper;
import app.page.tab.BaseFragment;
import ktv.tune.detail.presenter.MelodyDetailAdapter;
import ktv.tune.model.KtvChorusApi;
import ktv.tune.model.MelodyItemModel;

/**
 * The choruses of a song (KEY_MUSIC_ID), after the song's player when a MelodyItemModel is given
 * (KEY_MELODY). KEY_SOURCE_PHOTO_ID names the photo the page was opened from.
 */
public class ChorusListFragment extends BaseFragment {
    public static final String KEY_MUSIC_ID = "musicId";
    public static final String KEY_SOURCE_PHOTO_ID = "sourcePhotoId";
    public static final String KEY_MELODY = "melody";

    /** The 1-based positions whose show was logged. */
    public final Set<Integer> reportedPositions = new HashSet<>();
    public String sourcePhotoId = "";
    public MelodyDetailAdapter adapter;
    public RecyclerView recyclerView;
    private Disposable chorusListDisposable;

    public static ChorusListFragment newInstance(String musicId, String sourcePhotoId, MelodyItemModel melody) {
        ChorusListFragment fragment = new ChorusListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_MUSIC_ID, musicId);
        arguments.putString(KEY_SOURCE_PHOTO_ID, sourcePhotoId);
        arguments.putSerializable(KEY_MELODY, melody);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chorus_list_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance or otherwise be given arguments; a missing source photo id reads as empty.
        sourcePhotoId = arguments.getString(KEY_SOURCE_PHOTO_ID, "");
        adapter = new MelodyDetailAdapter(this);
        recyclerView = view.findViewById(R.id.chorus_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        List<Object> items = new ArrayList<>();
        MelodyItemModel melody = (MelodyItemModel) arguments.getSerializable(KEY_MELODY);
        // With no song model the list starts empty and holds only the choruses once they arrive.
        if (melody != null) {
            items.add(melody);
        }
        adapter.setList(items);
        adapter.notifyDataSetChanged();
        // The music id goes out as the query, and ResponseMapper.unwrap turns each ApiResult into
        // its ChorusListResponse.
        chorusListDisposable = ResponseMapper.unwrap(RetrofitInitModule.create(KtvChorusApi.class).chorusList(arguments.getString(KEY_MUSIC_ID)))
                .subscribe(response -> {
                    // Built from items, which holds at most the song model, so an answer replaces
                    // the shown choruses instead of adding to them; a null chorus list leaves just
                    // the song model.
                    List<Object> all = new ArrayList<>(items);
                    if (response.mChoruses != null) {
                        all.addAll(response.mChoruses);
                    }
                    adapter.setList(all);
                    adapter.notifyDataSetChanged();
                }, error -> {
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a late answer from touching the adapter after the view is gone; nulling
        // it lets a later call skip this step.
        if (chorusListDisposable != null) {
            chorusListDisposable.dispose();
            chorusListDisposable = null;
        }
        if (adapter != null) {
            adapter.destroyBindings();
        }
        super.onDestroyView();
    }
}
