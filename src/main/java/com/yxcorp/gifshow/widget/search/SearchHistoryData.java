package com.yxcorp.gifshow.widget.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One entry of the search history: the word searched and where it stands in the list. */
public class SearchHistoryData implements Serializable {
    @SerializedName("searchWord")
    public String mSearchWord;
    @SerializedName("position")
    public int mPosition;

    public SearchHistoryData(String searchWord, int position) {
        mSearchWord = searchWord;
        mPosition = position;
    }
}
