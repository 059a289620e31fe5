/*
 * Shows the tube and episode that a page's photo belongs to. It reads the photo's tube info
 * through GameZoneRouter first, then falls back to its program info, and then to the page's tube
 * params.
 */
package gamezone.tube.slideplay.detail.presenter;

import android.widget.TextView;

import com.kuaishou.android.model.mix.TubeMeta;
import com.kuaishou.gamezone.tube.slideplay.GzoneTubeDetailParams;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.OldPhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.gamezone.model.GameZoneTubeModels;

import app.biz.feed.game.router.GameZoneRouter;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * The tube an episode's page plays: the tube's (or else the program's) name and the episode the
 * photo is (or else the one the page was opened on).
 */
public class TubeInfoPresenter extends PresenterManager {
    public final int pageId;
    public final GzoneTubeDetailParams tubeParams;
    @Inject
    public OldPhotoDetailParam photoParams;

    /**
     * tubeParams may be null; the episode then falls back to 0.
     */
    public TubeInfoPresenter(int pageId, GzoneTubeDetailParams tubeParams) {
        this.pageId = pageId;
        this.tubeParams = tubeParams;
    }

    @Override
    public void onBind() {
        QPhoto photo = photoParams.mPhoto;
        TubeMeta.TubeInfo tubeInfo = GameZoneRouter.getTubeInfo(photo);
        GameZoneTubeModels.GameZoneProgramInfo programInfo = GameZoneRouter.getProgramInfo(photo);
        // Tube info wins over program info even when both exist. With neither, the name is empty.
        String name = tubeInfo != null ? tubeInfo.mName : programInfo != null ? programInfo.mProgramName : "";
        // Example: with no tube or program info and tube params giving episode 3, the page shows
        // episode 3 under an empty name. With no params either, it shows 0.
        long episode = tubeInfo != null ? GameZoneRouter.getEpisodeNumber(photo)
                : programInfo != null ? programInfo.mEpisodeNumber : tubeParams != null ? tubeParams.mEpisodeNumber : 0;
        ((TextView) getRootView().findViewById(R.id.tube_name)).setText(name);
        ((TextView) getRootView().findViewById(R.id.tube_episode)).setText(getContext().getString(R.string.tube_episode, episode));
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than "injector" gets null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}
