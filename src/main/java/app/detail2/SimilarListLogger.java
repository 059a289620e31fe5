package app.detail2;

import java.util.List;

import app.inject.InjectorProvider;
import app.log.ClientLogger;
import app.page.PageListLogger;

/** Logs each page of similar photos that loads on a photo's page: the photo and how many came. */
public class SimilarListLogger implements PageListLogger {
    public final SimilarPhotoFragment fragment;
    public final InjectorProvider provider;

    public SimilarListLogger(SimilarPhotoFragment fragment, InjectorProvider provider) {
        this.fragment = fragment;
        this.provider = provider;
    }

    @Override
    public void onPageLoaded(boolean firstPage, List<?> items) {
        ClientLogger.logCustomEvent("similar_photo_list", fragment.getPhoto().getPhotoId(), firstPage, items.size());
    }
}
