/*
 * Holds what a game's page passes to its header, tab and footer presenters, all as public fields
 * set by the caller. Fields marked as providers are offered for injection: the unnamed ones by
 * their type, the two named ones under their string keys. The other fields are plain data or Rx
 * channels.
 */
package gamezone.detail.videotab;

import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import java.util.List;

import gamezone.home.TabIndicatorHelper;
import gamezone.model.response.SubscribeInfo;
import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

/**
 * What a game's page hands its header, tab and footer presenters.
 */
public class HeaderParams {
    @Provider
    public GameZoneModels.GameInfo gameInfo;
    /**
     * Provided under a string key, because a bare boolean type alone could not tell this value
     * apart from any other provided boolean.
     */
    @Provider("GAME_DETAIL_SHOW_ADD_GAME_TAG")
    public boolean showAddGameTag;
    public List<GameZoneModels.GameBanner> topBanners;
    public List<GameZoneModels.GameBanner> bottomBanners;
    public GameZoneModels.GameBanner teachingEntrance;
    @Provider
    public TabIndicatorHelper indicatorHelper;
    public boolean insertHome;
    @Provider("GAME_HOME_TAB_NAME")
    public String homeTabName;
    public SubscribeInfo subscribeInfo;
    public Observable<Boolean> dataObservable;
    public Subject<Boolean> visibleSubject;
    public Subject<Integer> pageSelectSubject;
    public Subject<Boolean> refreshSubject;
    public int page;
    public GameZoneGameFragment fragment;
    public String utmSource;
}
