package j.a.b.a.search;

import android.text.Editable;
import android.text.TextWatcher;

import app.search.SearchMode;

/**
 * Follows the typed text while the input has focus: empty text shows the history, any other the
 * suggestions for it; the clear button shows only with text.
 */
public class SearchTextWatcher implements TextWatcher {
    public final VerticalSceneSearchPresenter presenter;

    public SearchTextWatcher(VerticalSceneSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        presenter.clearButton.setVisibility(s.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        if (!presenter.searchInput.isFocused()) {
            return;
        }
        if (s.length() == 0) {
            presenter.switchMode(SearchMode.HISTORY);
        } else if (presenter.currentMode == SearchMode.SUGGEST) {
            presenter.getSuggestFragment().setKeyword(s.toString());
        } else {
            presenter.switchMode(SearchMode.SUGGEST);
        }
    }
}
