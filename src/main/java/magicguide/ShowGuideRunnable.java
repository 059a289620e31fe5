/*
 * Defers a call to the presenter's showGuide. The constructor captures every argument, and run
 * passes them on unchanged, so the guide can be posted to run later with the values it had when
 * the runnable was made.
 */
package magicguide;

import android.view.View;
import android.view.ViewGroup;

import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;

import java.util.Map;

/**
 * Shows the magic face's guide over the page.
 */
public class ShowGuideRunnable implements Runnable {
    public final MagicGuidePresenter presenter;
    public final View view;
    public final ViewGroup rootView;
    public final MagicFace magicFace;
    public final Map showCountMap;
    public final String popId;
    public final int showCount;

    public ShowGuideRunnable(MagicGuidePresenter presenter, View view, ViewGroup rootView, MagicFace magicFace, Map showCountMap, String popId, int showCount) {
        this.presenter = presenter;
        this.view = view;
        this.rootView = rootView;
        this.magicFace = magicFace;
        this.showCountMap = showCountMap;
        this.popId = popId;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        // The arguments are fixed when the runnable is built. showCountMap is held by reference,
        // so changes to that map made before run are seen, but showCount is not.
        presenter.showGuide(view, rootView, magicFace, showCountMap, popId, showCount);
    }
}
