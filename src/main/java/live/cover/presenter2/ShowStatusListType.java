package live.cover.presenter2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** The tips already shown, as kept in the preferences. */
class ShowStatusListType extends TypeToken<ArrayList<String>> {
    ShowStatusListType(LiveEntryShowCoverPresenter presenter) {
    }
}
