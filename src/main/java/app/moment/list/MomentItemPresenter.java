/*
 * Binds the injected moment to its row: the caption, the formatted creation time and the like
 * count. It also records the moment in the fragment's cacheHolder, whose release later logs the
 * ids shown and clears them.
 */
package app.moment.list;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.util.DateUtils;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A moment's row: its text, when it was published and its likes; the page keeps it as shown. */
public class MomentItemPresenter extends PresenterManager {
    public final MomentListFragment fragment;
    @Inject
    public QPhoto moment;
    public TextView textView;
    public TextView timeView;
    public TextView likeView;

    public MomentItemPresenter(MomentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doBindView(View view) {
        textView = view.findViewById(R.id.moment_text);
        timeView = view.findViewById(R.id.moment_time);
        likeView = view.findViewById(R.id.moment_like_count);
    }

    @Override
    public void onBind() {
        textView.setText(moment.getCaption());
        timeView.setText(DateUtils.formatTime(moment.created()));
        likeView.setText(String.valueOf(moment.numberOfLike()));
        // ids is a LinkedHashSet, so add returns false for a photo id already recorded. A row
        // bound again on scroll therefore adds nothing new, and items keeps each moment once, in
        // first-shown order.
        if (fragment.cacheHolder.ids.add(moment.getPhotoId())) {
            fragment.cacheHolder.items.add(moment);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
