package com.yxcorp.gifshow.camera.ktv.tune;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;

import app.karaoke.search.KtvSearchFragment;
import app.page.tab.BaseFragment;
import ktv.tune.fragment.KtvMelodyListFragment;
import ktv.tune.fragment.KtvTuneBaseFragment;

/**
 * The KTV song picker: the songs to sing, and a search over them; the search's results cover the
 * list until the search is closed.
 */
public class KtvTuneFragment extends BaseFragment {
    /** A tab of the picker: told when the picker pauses and resumes. */
    public interface TabListener {
        void onPauseExtra();

        void onResumeExtra();
    }

    /** Posted when the search's results show or go. */
    public static class SearchPanelShowEvent {
        public final boolean show;

        public SearchPanelShowEvent(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }

    public static final String TAG_SEARCH = "ktvSearch";

    @Override
    public int getLayoutResId() {
        return R.layout.ktv_tune_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.ktv_tune_list_container) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.ktv_tune_list_container, new KtvMelodyListFragment()).commitNow();
        }
        view.findViewById(R.id.ktv_tune_search_button).setOnClickListener(v ->
                search(((EditText) view.findViewById(R.id.ktv_tune_search_input)).getText().toString().trim()));
        view.findViewById(R.id.ktv_tune_search_close).setOnClickListener(v -> closeSearch());
    }

    /** Shows the songs that match the keyword. */
    public void search(String keyword) {
        if (keyword.isEmpty()) {
            return;
        }
        KtvSearchFragment search = new KtvSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        search.setArguments(arguments);
        getChildFragmentManager().beginTransaction().replace(R.id.ktv_tune_search_container, search, TAG_SEARCH).commitNow();
        // the search page has its keyword now
        search.refresh();
        getView().findViewById(R.id.ktv_tune_search_layer).setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new SearchPanelShowEvent(true));
        // the list's song stopped as the search showed (KtvTuneBaseFragment.onSearchPanleShow): its rows say so
        ((KtvTuneBaseFragment) getChildFragmentManager().findFragmentById(R.id.ktv_tune_list_container)).adapter.notifyDataSetChanged();
    }

    public void closeSearch() {
        Fragment search = getChildFragmentManager().findFragmentByTag(TAG_SEARCH);
        if (search != null) {
            getChildFragmentManager().beginTransaction().remove(search).commitNow();
        }
        getView().findViewById(R.id.ktv_tune_search_layer).setVisibility(View.GONE);
        EventBus.getDefault().post(new SearchPanelShowEvent(false));
    }
}
