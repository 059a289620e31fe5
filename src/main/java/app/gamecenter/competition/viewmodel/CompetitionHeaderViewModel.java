package app.gamecenter.competition.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.core.utility.Logger;
import app.gamecenter.api.GameApi;
import app.gamecenter.competition.model.CompetitionFeedItem;
import app.gamecenter.competition.model.CompetitionPageInfo;

/**
 * A competition page's data: its header (posted once loaded), its videos, and how far its list
 * has scrolled (the header's offset, 0 or less).
 */
public class CompetitionHeaderViewModel extends ViewModel {
    public MutableLiveData<Integer> headerLiveData;
    public MutableLiveData<CompetitionPageInfo> pageInfoLiveData = new MutableLiveData<>();
    public final List<CompetitionFeedItem> feedItems = new ArrayList<>();

    /** The competition by its id, or the competition of the game. */
    public void load(String competitionId, String gameId) {
        GameApi.service().getCompetition(competitionId, gameId).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            feedItems.clear();
            for (QPhoto photo : result.data.feeds) {
                feedItems.add(new CompetitionFeedItem(photo));
            }
            if (pageInfoLiveData == null) {
                pageInfoLiveData = new MutableLiveData<>();
            }
            pageInfoLiveData.setValue(result.data.pageInfo);
        }, error -> Logger.error("CompetitionHeaderViewModel", error));
    }
}
