package com.yxcorp.gifshow.homepage.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.runtime.AppConfig;
import prefs.PreferenceProvider;

/**
 * The home page's share tip: a line of text over the page, inflated from its stub the first time
 * it shows. Showing it records the time, so the next tip waits its interval.
 */
public class HomeShareTipHelper {
    public final Context context;
    @Nullable
    public final ViewStub stub;
    public final Fragment fragment;
    @Nullable
    public TextView tipView;

    public HomeShareTipHelper(Context context, @Nullable ViewStub stub, Fragment fragment) {
        this.context = context;
        this.stub = stub;
        this.fragment = fragment;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public void show(CharSequence text) {
        if (tipView == null) {
            if (stub == null) {
                return;
            }
            tipView = (TextView) stub.inflate();
        }
        tipView.setText(text);
        tipView.setVisibility(View.VISIBLE);
        PreferenceProvider.getPreferences(AppConfig.getAppContext(), "share_tip", 0).edit()
                .putLong("KwaiTokenLastToast", getCurrentTime()).apply();
    }

    /** Takes the tip away (the reason is -1 when the page asks). */
    public void dismiss(int reason) {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }
}
