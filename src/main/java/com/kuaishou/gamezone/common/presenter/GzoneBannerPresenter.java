/*
 * Shows the first of the header's top banners as a tappable picture, or hides the banner view when
 * the header has none. The view is looked up in doBindView, which has to run before onBind uses
 * it. Field injection comes through the injector returned for the "injector" tag.
 */
package com.kuaishou.gamezone.common.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;
import com.yxcorp.gifshow.image.KwaiImageView;

import gamezone.detail.videotab.HeaderParams;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * A game page's top banner: the first banner's picture, which opens its link on a tap; hidden without banners.
 */
public class GzoneBannerPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public HeaderParams params;
    public KwaiImageView bannerView;

    @Override
    public void doBindView(View rootView) {
        bannerView = rootView.findViewById(R.id.gzone_top_banner);
    }

    @Override
    public void onBind() {
        if (params.topBanners == null || params.topBanners.isEmpty()) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        GameZoneModels.GameBanner banner = params.topBanners.get(0);
        // Set visible again explicitly, since an earlier bind with no banners may have left the
        // view gone.
        bannerView.setVisibility(View.VISIBLE);
        bannerView.bindUrl(banner.mImageUrl);
        bannerView.setOnClickListener(v -> {
            if (banner.mLink != null) {
                // setPackage limits the view intent to this app's own package, so only a screen of
                // this app can open the link. A banner without a link does nothing on tap.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.mLink))
                        .setPackage(getActivity().getPackageName()));
            }
        });
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GzoneBannerPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
