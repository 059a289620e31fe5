/*
 * Bridges the asynchronous layout inflation back to the presenter. It carries the show-count data
 * so that the count is persisted only once the guide is really shown.
 */
package magicguide;

import android.view.View;
import android.view.ViewGroup;

import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;

import java.util.Map;

import app.base.main.camera.inflate.AsyncLayoutInflateTask;

/**
 * Shows the magic face's guide once its layout is inflated.
 */
public class GuideInflateCallback implements AsyncLayoutInflateTask.Callback {
    public final MagicGuidePresenter presenter;
    public final ViewGroup rootView;
    public final MagicFace magicFace;
    public final Map showCountMap;
    public final String popId;
    public final int showCount;

    public GuideInflateCallback(MagicGuidePresenter presenter, ViewGroup rootView, MagicFace magicFace, Map showCountMap, String popId, int showCount) {
        this.presenter = presenter;
        this.rootView = rootView;
        this.magicFace = magicFace;
        this.showCountMap = showCountMap;
        this.popId = popId;
        this.showCount = showCount;
    }

    @Override
    public void onInflated(View view) {
        // showGuideDelayed posts showGuide to the main handler, so the view is added on the main
        // thread even when inflation finished elsewhere.
        presenter.showGuideDelayed(rootView, magicFace, showCountMap, popId, showCount, view);
    }
}
