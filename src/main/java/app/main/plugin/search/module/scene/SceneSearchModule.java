/*
 * Loads the preset words for the scene's type and page source and shows each as a tappable item.
 * The request runs on the async scheduler and results come back on the main thread; errors go to
 * an empty consumer, so after a failed refresh the previous words stay on screen. A tap posts a
 * SearchModuleEvent on the default EventBus carrying the activity's hash, the word as a simple
 * context and its session id.
 */
package app.main.plugin.search.module.scene;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.plugin.search.module.SearchBaseModule;

import app.helper.CommonHelper;
import app.main.plugin.search.model.PresetWord;
import app.scene.SearchSceneSource;
import app.search.SearchSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import j.a.b.a.a.i.SearchModuleEvent;
import j.a.b.a.k1.PresetResponse;
import j.a.b.a.v0.SearchContextType;
import j.a.b.m.LogHelper;
import net.jaldazo.ThreadPools;

import org.greenrobot.eventbus.EventBus;

/**
 * The words a vertical search scene (tags, live streams) offers above its history: the scene's
 * preset words, each searched when tapped.
 */
public class SceneSearchModule extends SearchBaseModule {
    public final Fragment fragment;
    public final int type;
    public final String title;
    public final String sessionId;
    public final SearchSceneSource scene;
    public View view;

    public SceneSearchModule(Fragment fragment, int type, String title, String sessionId, SearchSceneSource scene) {
        this.fragment = fragment;
        this.type = type;
        this.title = title;
        this.sessionId = sessionId;
        this.scene = scene;
    }

    @Override
    public View getView() {
        // Inflated once and reused by later calls; a null parent means it gets no layout params
        // from a parent here.
        if (view == null) {
            view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.search_scene_module, null);
        }
        return view;
    }

    @Override
    public void refresh() {
        CommonHelper.<PresetResponse>wrapObservable(LogHelper.getSearchApi().getPresetWords(type, scene.mPageSource))
                .subscribeOn(ThreadPools.asyncScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showWords, Functions.emptyConsumer());
    }

    private void showWords(PresetResponse response) {
        ViewGroup words = getView().findViewById(R.id.scene_module_words);
        // Old words go first, so a response with no words, or one arriving after the activity is
        // gone, leaves the module empty.
        words.removeAllViews();
        if (response.mHotPresetTredings == null || fragment.getActivity() == null) {
            return;
        }
        // Computed once per response and captured by every item's click listener.
        int activityHash = fragment.getActivity().hashCode();
        for (PresetWord word : response.mHotPresetTredings) {
            // Inflated against words without attaching, so the item takes that container's layout
            // params before addView adds it.
            TextView item = (TextView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.search_suggest_item, words, false);
            item.setText(word.mQuery);
            item.setOnClickListener(v -> EventBus.getDefault().post(new SearchModuleEvent(activityHash,
                    SearchContextType.simpleContext(word.mQuery), SearchSource.SEARCH_PRESET_WORD, word.mFromSessionId)));
            words.addView(item);
        }
    }
}
