/*
 * Runs an ad detail page's title bar. doBindView looks up the title bar's text, image and shadow
 * views and sends back-icon clicks to the host activity's back press. onBind subscribes to the
 * default EventBus and fills the name and hint texts, so it needs doBindView to have run first.
 * Until onUnbind unsubscribes, each TitleUpdateEvent fills the title, description and caption.
 */
package ad.detail.titlebar;

import com.smile.gifmaker.R;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.main.core.ad.titlebar.event.TitleUpdateEvent;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class AdTitleBarPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Needs to be set before onBind: it supplies the name shown on bind and the caption written on
     * every title update.
     */
    @Inject
    public AdTitleInfo adInfo;

    public TextView captionView;
    public TextView descView;
    public ImageView backButton;
    public TextView nameView;
    public View shadowView;
    public TextView hintView;
    public TextView tagView;
    public TextView titleView;

    @Override
    @SuppressLint("WrongConstant")
    public void onBind() {
        // Paired with the unregister in onUnbind, so only a bound presenter receives
        // TitleUpdateEvent.
        EventBus.getDefault().register(this);
        nameView.setText(adInfo.name);
        hintView.setText(2131689983);
        // View.setElevation exists only from API 21, so older devices skip the shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shadowView.setElevation(11);
        }
    }


    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        captionView = (TextView) rootView.findViewById(R.id.tag_name);
        descView = (TextView) rootView.findViewById(R.id.desc_name);
        backButton = (ImageView) rootView.findViewById(R.id.back_icon);
        nameView = (TextView) rootView.findViewById(R.id.original_title_bar);
        shadowView = rootView.findViewById(R.id.title_bar_placeholder_view);
        hintView = (TextView) rootView.findViewById(R.id.video_end_title);
        tagView = (TextView) rootView.findViewById(R.id.tag_layout);
        titleView = (TextView) rootView.findViewById(R.id.caption_text);
        View backView = rootView.findViewById(R.id.back_icon);
        // A layout without the back icon gets no click listener, and back clicks are then not
        // handled here.
        if (backView != null) {
            backView.setOnClickListener(this::onBackClick);
        }
    }


    public void onBackClick(View view) {
        // When the presenter has no host activity, the click does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }

    }
    @Override
    public Object getObjectByTag(String str) {
        // The tag must be non-null, because equals is called on it. Only "injector" yields an
        // object.
        if (str.equals("injector")) {
            return new AdTitleBarPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(AdTitleBarPresenter.class, new AdTitleBarPresenterInjector());
        } else {
            // Any other tag gives a one-entry map whose value is null, not an empty map.
            hashMap.put(AdTitleBarPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleUpdateEvent event) {
        // Both title and description must be non-null or the whole update is skipped. The caption
        // comes from adInfo, not from the event.
        if (event != null && event.title != null && event.description != null) {
            titleView.setText(event.title);
            descView.setText(event.description);
            captionView.setText(adInfo.caption);
        }
    }

}
