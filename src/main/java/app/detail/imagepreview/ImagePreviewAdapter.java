/*
 * Feeds a ViewPager one KwaiImageView per preview model. Each view is made when its page is needed
 * and removed when the page goes. A tap on any picture flips controlsVisible, posts the new state
 * on the EventBus and, when a tap subject was given, emits the tapped index.
 */
package app.detail.imagepreview;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.event.ImageVisibilityEvent;
import app.model.ImagePreviewModel;
import io.reactivex.subjects.PublishSubject;

/** The preview's pictures, one a page; a tap on one shows or hides the controls over them. */
public class ImagePreviewAdapter extends PagerAdapter {
    public final List<ImagePreviewModel> models;
    public final int initialPosition;
    public final PublishSubject<Integer> tapSubject;
    public final QPhoto photo;
    /**
     * There is one flag for the whole pager, not one per page. It starts true, so the first tap on
     * any picture hides the controls and the next tap shows them.
     */
    public boolean controlsVisible = true;

    public ImagePreviewAdapter(List<ImagePreviewModel> models, int initialPosition, PublishSubject<Integer> tapSubject,
            QPhoto photo) {
        this.models = models;
        this.initialPosition = initialPosition;
        this.tapSubject = tapSubject;
        this.photo = photo;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing by identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        KwaiImageView picture = new KwaiImageView(container.getContext());
        picture.bindUrl(models.get(position).url);
        picture.setOnClickListener(view -> {
            controlsVisible = !controlsVisible;
            EventBus.getDefault().post(new ImageVisibilityEvent(controlsVisible));
            if (tapSubject != null) {
                // Each view's listener captures its own position, so the emitted index is the page
                // that was tapped, even after swiping.
                tapSubject.onNext(position);
            }
        });
        container.addView(picture);
        return picture;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
