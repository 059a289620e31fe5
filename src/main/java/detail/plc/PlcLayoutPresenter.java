package detail.plc;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kuaishou.android.model.mix.PlcEntryStyleInfo;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.detail.PlcBindParams;
import app.log.ClientLogger;
import app.platform.router.intent.RouterActivity;
import app.singleton.SingletonRegistry;
import base.detail.plc.entry.PlcActionBinder;
import base.detail.plc.track.PlcTrackingState;
import mvps.presenter.PresenterManager;

/**
 * A presenter of a PLC entry's chain, bound with the entry's {@link PlcBindParams}. A style
 * presenter shows the entry in the page's PLC container (its layout, the style's title) and opens
 * the entry's action on a tap; every one keeps how far the entry's showing and logging have got
 * (carried over from the chain it replaces).
 */
public class PlcLayoutPresenter extends PresenterManager {
    /** Shown: 1. Logged shown: 1, tapped: 2. */
    public int showState;
    public int logState;
    public View entryView;
    @Inject
    public PlcBindParams params;

    public PlcBindParams getParams() {
        return params;
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new PlcLayoutPresenterInjector() : null;
    }

    /** The layout the style shows; 0 for a presenter that shows nothing. */
    protected int getEntryLayout() {
        return 0;
    }

    /** The strong (card) or weak (strip) template this style shows. */
    protected boolean isStrongStyle() {
        return true;
    }

    public int getShowState() {
        return showState;
    }

    public int getLogState() {
        return logState;
    }

    public int getStyleType() {
        PlcEntryStyleInfo.StyleInfo style = styleInfo();
        if (style == null) {
            return 0;
        }
        if (!isStrongStyle() && style.mWeakStyleTemplateInfo != null) {
            return style.mWeakStyleTemplateInfo.mStyleType;
        }
        return style.mStrongStyleTemplateInfo != null ? style.mStrongStyleTemplateInfo.mStyleType
                : style.mWeakStyleTemplateInfo != null ? style.mWeakStyleTemplateInfo.mStyleType : 0;
    }

    /** What the entry's logs carry: its state, for the chain that replaces this one. */
    public Object getLogParams() {
        PlcTrackingState state = new PlcTrackingState();
        state.showState = showState;
        state.logState = logState;
        state.styleType = getStyleType();
        return state;
    }

    private PlcEntryStyleInfo.StyleInfo styleInfo() {
        PlcBindParams params = getParams();
        return params != null && params.styleInfo != null ? params.styleInfo.mStyleInfo : null;
    }

    @Override
    public void onBind() {
        PlcBindParams params = getParams();
        Object previous = params == null ? null : params.trackingState != null ? params.trackingState : params.trackData;
        if (previous instanceof PlcTrackingState) {
            showState = ((PlcTrackingState) previous).showState;
            logState = ((PlcTrackingState) previous).logState;
        }
        PlcEntryStyleInfo.StyleInfo style = styleInfo();
        if (getEntryLayout() == 0 || style == null) {
            return;
        }
        ViewGroup container = getRootView().findViewById(R.id.photos_plc_layout);
        if (container == null) {
            container = (ViewGroup) getRootView();
        }
        entryView = LayoutInflater.from(getContext()).inflate(getEntryLayout(), container, false);
        // the strong card shows over the weak strip
        container.addView(entryView, isStrongStyle() ? -1 : 0);
        container.setVisibility(View.VISIBLE);
        String title = isStrongStyle() ? (style.mStrongStyleTemplateInfo != null ? style.mStrongStyleTemplateInfo.mTitle : null)
                : (style.mWeakStyleTemplateInfo != null ? style.mWeakStyleTemplateInfo.mTitle : null);
        ((TextView) entryView.findViewById(R.id.plc_entry_title)).setText(TextUtils.isEmpty(title) ? style.mAppName : title);
        TextView appName = entryView.findViewById(R.id.plc_entry_app_name);
        if (appName != null) {
            appName.setText(style.mAppName);
        }
        entryView.setOnClickListener(view -> onEntryClick(params));
        PlcActionBinder binder = params.actionBinder != null ? params.actionBinder : params.binder;
        if (binder != null) {
            binder.bind(entryView, params);
        }
        if (showState == 0) {
            ClientLogger.logShowEvent("plc_entry", getStyleType(), params.photo != null ? params.photo.getPhotoId() : null);
            logState = 1;
        }
        showState = 1;
        tellState(params, 1);
    }

    @SuppressWarnings("unchecked")
    private static void tellState(PlcBindParams params, int state) {
        if (params != null && params.plcStateObserver instanceof io.reactivex.Observer) {
            ((io.reactivex.Observer<Integer>) params.plcStateObserver).onNext(state);
        }
    }

    /** Opens the entry's action (the link its weak template names). */
    public void onEntryClick(PlcBindParams params) {
        PlcEntryStyleInfo.StyleInfo style = styleInfo();
        String url = style != null && style.mWeakStyleTemplateInfo != null && style.mWeakStyleTemplateInfo.mActionInfo != null
                ? style.mWeakStyleTemplateInfo.mActionInfo.mActionUrl : null;
        ClientLogger.logClickEvent("plc_entry", getStyleType(), params.photo != null ? params.photo.getPhotoId() : null, url);
        logState = 2;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = SingletonRegistry.get(RouterActivity.class).buildIntent(getContext(), Uri.parse(url));
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onUnbind() {
        if (entryView != null && entryView.getParent() instanceof ViewGroup) {
            ((ViewGroup) entryView.getParent()).removeView(entryView);
            tellState(getParams(), 0);
        }
        entryView = null;
    }
}
