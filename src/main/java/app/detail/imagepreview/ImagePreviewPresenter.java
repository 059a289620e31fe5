/*
 * Displays a swipeable full-screen image preview. onBind feeds the injected preview models to a
 * ViewPager that opens at the injected position, and sets up an "index / total" counter. The close
 * button and both counter labels are hidden or shown whenever an ImageVisibilityEvent arrives on
 * the EventBus. doBindView must fill the view fields before onBind uses them. The EventBus
 * registration made in onBind lasts until onDestroy, which also detaches the page listener.
 */
package app.detail.imagepreview;

import com.smile.gifmaker.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import base.util.FontUtils;
import app.event.ImageVisibilityEvent;
import app.helper.CommonHelper;
import app.model.ImagePreviewModel;
import io.reactivex.subjects.PublishSubject;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagePreviewPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject("IMAGE_PREVIEW_MODELS_FRAGMENT")
    public List<ImagePreviewModel> models;
    @Inject("IMAGE_PREVIEW_PHOTO")
    public QPhoto photo;
    @Inject("IMAGE_PREVIEW_CURRENT_POSITION")
    public int currentPosition;

    public TextView indexText;
    public ViewPager viewPager;
    public TextView totalText;
    public ImageView closeButton;

    @Inject("IMAGE_PREVIEW_PUBLISH_SUBJECT")
    public PublishSubject<Integer> publishSubject;

    public ImagePreviewAdapter adapter;

    public ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void onBind() {
        // This registration is only undone in onDestroy, so onBind must not run a second time
        // before destroy; greenrobot EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // The adapter shares the injected publishSubject and photo with this presenter, so
        // whatever the pages emit goes to the same subject other injected code receives.
        adapter = new ImagePreviewAdapter(models, currentPosition, publishSubject, photo);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        // The limit equals the model count, so every page stays created once built; with 6 images
        // the pager keeps up to 6 pages on either side. ViewPager raises limits below 1 to 1, so
        // an empty list still works.
        viewPager.setOffscreenPageLimit(models.size());
        indexText.setTypeface(FontUtils.getTypeface("alte-din.ttf", getContext()));
        totalText.setTypeface(FontUtils.getTypeface("alte-din.ttf", getContext()));
        CommonHelper.setTextSum(currentPosition, 1, indexText);
        // Produces " / " followed by the count, so 9 models give " / 9" next to the separate index
        // label.
        totalText.setText(CommonHelper.newBuilderFromString(" / ")
                .append(models.size())
                .toString());
        // Kept in a field so onDestroy can remove this exact listener instance.
        pageChangeListener = new ImagePreviewPageListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        totalText = rootView.findViewById(R.id.total_text);
        indexText = rootView.findViewById(R.id.index_text);
        viewPager = rootView.findViewById(R.id.view_pager);
        closeButton = rootView.findViewById(R.id.close_btn);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields a value, a new injector on each call; a null tag throws
        // from equals.
        if (tag.equals("injector"))
            return new ImagePreviewInjector();
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds exactly one key, this class, and its value is null for any tag
        // other than "injector".
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(ImagePreviewPresenter.class, new ImagePreviewInjector());
        } else {
            objectMap.put(ImagePreviewPresenter.class, null);
        }
        return objectMap;
    }

    @Override
    public void onDestroy() {
        viewPager.removeOnPageChangeListener(pageChangeListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes views. INVISIBLE rather than GONE keeps the
     * labels' layout space, so the pager does not shift when the chrome hides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImageVisibilityEvent event) {
        if (event.visible) {
            closeButton.setVisibility(View.VISIBLE);
            indexText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.INVISIBLE);
            indexText.setVisibility(View.INVISIBLE);
            totalText.setVisibility(View.INVISIBLE);
        }
    }
}
