package pageinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.smile.gifmaker.R;

import app.main.plugin.search.model.PresetWord;

/** Puts the inflated trending view into its page and lists the state's trending words in it. */
public class TrendingAdapter implements AsyncLayoutInflater.OnInflateFinishedListener {
    public final TrendingState state;
    public final int layoutRes;
    public View view;

    public TrendingAdapter(TrendingState state, int layoutRes) {
        this.state = state;
        this.layoutRes = layoutRes;
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        this.view = view;
        if (parent != null) {
            parent.addView(view);
        }
        LinearLayout list = view.findViewById(R.id.trend_list);
        for (PresetWord word : state.items) {
            TextView item = new TextView(view.getContext());
            item.setText(word.mQuery);
            list.addView(item);
        }
    }
}
