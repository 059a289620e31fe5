/*
 * Once the layout inflater finishes, the view is added to its parent and up to ten preset words
 * are requested off the main thread. Back on the main thread, the hot words are appended to the
 * shared state, and one tappable text row per word is added to the view's list. Tapping a row
 * posts a search tab event for that word on the default event bus.
 */
package pageinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.smile.gifmaker.R;

import app.helper.CommonHelper;
import app.main.plugin.search.model.PresetWord;
import app.scene.SearchSceneSource;
import app.search.SearchSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import j.a.b.a.k1.PresetResponse;
import j.a.b.a.v0.SearchContextType;
import j.a.b.a.w0.SearchTabEvent;
import j.a.b.m.LogHelper;
import net.jaldazo.ThreadPools;

import org.greenrobot.eventbus.EventBus;

/**
 * Puts the inflated trending view into its page, fills the state with the server's hot preset
 * trendings of the search home and lists them in it; a tapped word is searched.
 */
public class TrendingInflateCallback implements AsyncLayoutInflater.OnInflateFinishedListener {
    private static final int TRENDING_COUNT = 10;
    public final TrendingState state;
    public final int layoutRes;
    public View view;

    public TrendingInflateCallback(TrendingState state, int layoutRes) {
        this.state = state;
        this.layoutRes = layoutRes;
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        // The view is stored before the request starts because showWords looks up the list inside
        // it.
        this.view = view;
        if (parent != null) {
            parent.addView(view);
        }
        // A failed request goes to an empty consumer, so the list just stays unfilled. Results are
        // observed on the main thread, where views may be changed.
        CommonHelper.<PresetResponse>wrapObservable(LogHelper.getSearchApi().getPresetWords(TRENDING_COUNT, SearchSceneSource.UNKNOWN.mPageSource))
                .subscribeOn(ThreadPools.asyncScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showWords, Functions.emptyConsumer());
    }

    private void showWords(PresetResponse response) {
        if (response.mHotPresetTredings != null) {
            state.items.addAll(response.mHotPresetTredings);
        }
        LinearLayout list = view.findViewById(R.id.trend_list);
        // This goes through every word in the state, including any added before this response, not
        // only the new ones.
        for (PresetWord word : state.items) {
            TextView item = new TextView(view.getContext());
            item.setText(word.mQuery);
            item.setOnClickListener(v -> EventBus.getDefault().post(new SearchTabEvent(
                    SearchContextType.simpleContext(word.mQuery), SearchSource.SEARCH_PRESET_WORD, word.mFromSessionId)));
            list.addView(item);
        }
    }
}
