/*
 * Base presenter for melody detail rows: onBind binds views through doBindView. Then, if data is
 * present and the caller context is a MelodyDetailAdapter.ItemContext, it caches the model, its
 * music, the cover feed and the listener, and hands them to onBindModel; subclasses fill in both
 * empty hooks.
 */
package ktv.tune.detail.presenter;

import android.view.View;

import com.kuaishou.android.model.music.Music;
import com.kwai.framework.model.feed.BaseFeed;

import ktv.tune.model.MelodyItemModel;
import mvps.Injector;
import app.mvps.presenter.PresenterV2;

public class MelodyDetailBasePresenter extends PresenterV2<MelodyItemModel> implements Injector {

    public MelodyItemModel model;
    public Music music;
    public BaseFeed coverFeed;

    public MelodyDetailAdapter.ItemContext listener;

    @Override
    public void onBind() {
        // Views are bound even when the guard below skips the model.
        doBindView(this.rootView);
        if (this.data == null || !(this.callerContext instanceof MelodyDetailAdapter.ItemContext)) {
            return;
        }
        model = this.data;
        music = model.mMusic;
        coverFeed = model.getCoverSing();
        listener = (MelodyDetailAdapter.ItemContext) this.callerContext;
        onBindModel(model, listener);
    }

    @Override
    public void doBindView(View view) {

    }

    public void onBindModel(MelodyItemModel model, MelodyDetailAdapter.ItemContext listener) {

    }
}
