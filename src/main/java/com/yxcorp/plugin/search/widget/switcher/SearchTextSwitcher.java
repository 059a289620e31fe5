/*
 * Cycles a hint through preset words. setTexts copies the list, resets to the first word and shows
 * it at once, and showNextText steps on, wrapping to the start. getCurrentWord reads the word at
 * the same index.
 */
package com.yxcorp.plugin.search.widget.switcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;
import android.widget.TextView;

import app.main.plugin.search.model.PresetWord;
import app.search.FragmentInfoInterface;
import app.search.SearchContext;

import java.util.ArrayList;
import java.util.List;

/** Shows the preset words of a search page one after another; the first is shown when set. */
public class SearchTextSwitcher extends TextSwitcher {
    public boolean started;
    public String sessionId;
    public SearchContext fragmentContext;
    public FragmentInfoInterface fragmentInfo;
    public final List<PresetWord> texts = new ArrayList<>();
    public int index;

    public SearchTextSwitcher(Context context) {
        this(context, null);
    }

    public SearchTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher needs its two child views to be TextViews, which this factory supplies.
        setFactory(() -> new TextView(getContext()));
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFragmentContext(SearchContext context) {
        fragmentContext = context;
    }

    public void setFragmentInfoInterface(FragmentInfoInterface info) {
        fragmentInfo = info;
    }

    public void setTexts(List<PresetWord> words) {
        texts.clear();
        // words must not be null, since addAll throws on a null collection.
        texts.addAll(words);
        index = 0;
        if (!texts.isEmpty()) {
            // setCurrentText swaps the text without the switch animation. An empty list blanks the
            // view and clears started.
            setCurrentText(texts.get(0).mQuery);
            started = true;
        } else {
            setCurrentText("");
            started = false;
        }
    }

    /** The preset word shown now, or null. */
    public PresetWord getCurrentWord() {
        return texts.isEmpty() ? null : texts.get(index);
    }

    public void showNextText() {
        if (texts.isEmpty()) {
            return;
        }
        // With three words the index runs 0, 1, 2, 0; setText animates to the next child view.
        index = (index + 1) % texts.size();
        setText(texts.get(index).mQuery);
    }
}
