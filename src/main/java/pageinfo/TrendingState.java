package pageinfo;

import app.main.plugin.search.model.PresetWord;

import java.util.ArrayList;
import java.util.List;

/** The trending words a search page shows under its input. */
public class TrendingState {
    public final List<PresetWord> items = new ArrayList<>();
}
