package app.main.feature.camera.effects.magic.safearea;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.main.core.camera.record.base.RecordFragmentContext;

/**
 * A record page controller that keeps the page's magic safe area: its helper (the whole view until
 * a page's own helper is set).
 */
public class BaseFragmentPresenter extends BaseGuidePresenter {
    public final RecordFragmentContext mFragment;
    public MagicSafeUIHelper helper = new MagicSafeUIHelper(root -> new Rect(0, 0, root.getWidth(), root.getHeight()));

    public BaseFragmentPresenter(@NonNull RecordType recordType, @NonNull RecordFragmentContext fragment) {
        super(recordType, fragment);
        mFragment = fragment;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        helper.attach(mFragment, view);
    }
}
