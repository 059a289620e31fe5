/*
 * Shows one footer line for a game page from the injected header params. The line is the first
 * bottom banner's title when that list has items, or else the teaching entrance's title, and the
 * view is hidden when neither exists.
 */
package gamezone.detail.hometab;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import gamezone.detail.videotab.HeaderParams;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * A game page's footer: its bottom banner's title, or its teaching entrance; hidden without either.
 */
public class GameFooterPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public HeaderParams params;
    public TextView footerView;

    @Override
    public void doBindView(View rootView) {
        footerView = rootView.findViewById(R.id.gzone_bottom_banner);
    }

    @Override
    public void onBind() {
        // A null or empty bottom banner list falls back to the teaching entrance, which may be
        // null too. For example, two bottom banners give the first one's title.
        GameZoneModels.GameBanner banner = params.bottomBanners != null && !params.bottomBanners.isEmpty()
                ? params.bottomBanners.get(0) : params.teachingEntrance;
        // GONE rather than INVISIBLE, so a page with no banner keeps no space for the footer.
        footerView.setVisibility(banner == null ? View.GONE : View.VISIBLE);
        // The text changes only when a banner exists; a hidden footer keeps its earlier text.
        if (banner != null) {
            footerView.setText(banner.mTitle);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GameFooterPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
