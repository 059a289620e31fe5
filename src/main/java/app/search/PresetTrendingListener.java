package app.search;

import app.main.plugin.search.model.PresetWord;

/** Told when the preset word a search page shows changes. */
public interface PresetTrendingListener {
    void onPresetChanged(PresetWord word);
}
