/*
 * Sets up the local tab button in the bottom tab container and a hint text under it, and keeps the
 * container's top padding in step with the status bar or window insets. doBindView finds the
 * views, styles the button and chooses between fixed status-bar padding and an inset listener,
 * based on multi-window mode. onBind registers for EventBus and passes multi-window changes to
 * MultiWindowConsumer. The hint is shown to logged-out users, hidden on LocalTabHideEvent and
 * shown again on LogoutEvent. The event handlers touch hintTextView, so doBindView must have run
 * before those events arrive.
 */
package app.home.local;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.kwai.library.widget.textview.IconifyTextViewNew;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.view.util.AppUtils;
import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.post.ActivityStateUtils;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.post.ViewPaddingUtils;
import app.utility.ScreenUtils;
import mvp.presenter.BasePresenter;
import app.inject.TagObjectProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.util.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 同城tab icon展现控制
 */
public class LocalTabPresenter extends BasePresenter implements TagObjectProvider {

    /**
     * These three views are set only in doBindView; other methods assume that has run.
     */
    public IconifyRadioButtonNew localRadioButton;
    public View containerView;
    public TextView hintTextView;

    @Inject("ON_MULTI_WINDOW_MODE_CHANGED_EVENT")
    public Observable<Boolean> multiWindowModeObservable;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        Disposable multiwindowMode = multiWindowModeObservable.subscribe(new MultiWindowConsumer(this));
        disposables.add(multiwindowMode);
    }

    @Override
    public void onUnbind() {
        // Only the EventBus registration is undone here; the multi-window subscription lives in
        // disposables.
        EventBusHelper.unregister(this);
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);

        View v2 = rootView.findViewById(R.id.bottom_tab_container);
        containerView = v2;
        // Both the container and the button must be set before initViews, which reads the
        // container's context and styles the button.
        localRadioButton = v2.findViewById(R.id.local_photo_page);

        initViews(rootView);

        hintTextView = (TextView) containerView.findViewById(R.id.same_city_hint_text_view);
        hintTextView.setOnClickListener(new TabClickListener(this));

        // Only logged-out users get the hint made visible here; for logged-in users the layout's
        // own visibility is kept.
        if (!QCurrentUser.me().isLogined()) {
            hintTextView.setVisibility(View.VISIBLE);
        }

        // Outside multi-window the padding is set once from the status bar height; in multi-window
        // an inset listener sets it instead.
        if(!ActivityStateUtils.isInMultiWindowMode(getActivity())){
            updateStatusBarPadding(false);
        }else{
            ViewPaddingUtils.applyTopInset(containerView, (Consumer) new TopInsetListener(this));
        }
    }

    /**
     * The content description reuses the text just set, and applyStyle comes last so it sees every
     * attribute set before it.
     */
    protected void initViews(View rootView){
        ((IconifyTextViewNew) localRadioButton).setText(ResourceHelper.getString(R.string.mainactivity_local_photo_page));
        localRadioButton.setContentDescription(((IconifyTextViewNew) localRadioButton).getText().toString());
        ((IconifyTextViewNew) localRadioButton).setRedDotColor(ContextCompat.getColor(containerView.getContext(), R.color.tab_indicator_color));
        ((IconifyTextViewNew) localRadioButton).setTriangleColor(ContextCompat.getColor(containerView.getContext(), R.color.tab_indicator_color));
        ((IconifyTextViewNew) localRadioButton).setTriangleRadius(ResourceHelper.dpToPx(1.0f));
        ((IconifyTextViewNew) localRadioButton).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ((IconifyTextViewNew) localRadioButton).setTriangleAlpha(1.0f);
        ((IconifyTextViewNew) localRadioButton).applyStyle();
    }

    /**
     * false drops any inset listener and pads by the status bar height, or 0 when
     * AppUtils.isMarshmallowOrLater() is false. true hands padding to TopInsetListener.
     */
    public final void updateStatusBarPadding(boolean showImmersive) {
        int statusBarHeight = 0;
        if(!showImmersive){
            ViewPaddingUtils.clearTopInset(containerView);
            if (AppUtils.isMarshmallowOrLater()) {
                statusBarHeight = ScreenUtils.getStatusBarHeight(containerView.getContext());
            }
            setTopPadding(statusBarHeight);
        }else {
            ViewPaddingUtils.applyTopInset(containerView, (Consumer) new TopInsetListener(this));
        }
    }

    /**
     * The container grows by the padding so the button keeps its height. Example: padding 72 px
     * and a button layout height of 120 give a container height of 192. The button's LayoutParams
     * height is added as a pixel count, so it must be a fixed size.
     */
    public final void setTopPadding(int height){
        containerView.setPadding(
                containerView.getPaddingLeft(), height,
                containerView.getPaddingRight(), containerView.getPaddingBottom());
        int radioHeight = localRadioButton.getLayoutParams().height;
        ViewGroup.LayoutParams lp = containerView.getLayoutParams();
        lp.height = height + radioHeight;
        containerView.setLayoutParams(lp);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) localRadioButton.getLayoutParams();
        // Setting the same params again makes the button request a new layout after the container
        // change.
        localRadioButton.setLayoutParams(mlp);
    }


    @Override
    public Object getObjectByTag(String tag) {
        // Returns a new LocalTabInjector for "injector" and null for any other tag.
        Object result = null;
        if(tag.equals("injector")){
            result = new LocalTabInjector();
        }

        return result;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always one entry keyed by this class, with a null value for tags other than "injector".
        Map<Class, Object> result = new HashMap<>();
        if(tag.equals("injector")){
            result.put(LocalTabPresenter.class, new LocalTabInjector());
        }else {
            result.put(LocalTabPresenter.class, null);
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent hideEvent){
        // Hides the hint on request; it comes back only on the next logout event.
        hintTextView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent){
        hintTextView.setVisibility(View.VISIBLE);
    }
}
