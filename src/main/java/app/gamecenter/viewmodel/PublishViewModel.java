package app.gamecenter.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.gamecenter.model.VideoTabsState;

/**
 * A game's video publish page's tabs, as the page gets them.
 */
public class PublishViewModel extends ViewModel {
    public final MutableLiveData<VideoTabsState> liveData = new MutableLiveData<>();
}
