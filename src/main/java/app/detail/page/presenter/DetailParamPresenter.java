package app.detail.page.presenter;

import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import mvps.presenter.PresenterManager;

/**
 * Hands a detail page's param, photo and page to the presenters bound with it, by type and by
 * the names they inject.
 */
public class DetailParamPresenter extends PresenterManager {
    @Provider
    public final PhotoDetailParam detailParam;
    @Provider
    public final QPhoto photo;
    @Provider("DETAIL_PAGE")
    public final Object page;
    @Provider("DETAIL_BIZ_PARAM")
    public final Object bizParam;

    public DetailParamPresenter(PhotoDetailParam detailParam, Object page) {
        this(page, detailParam, null);
    }

    public DetailParamPresenter(Object page, PhotoDetailParam detailParam, Object bizParam) {
        this.detailParam = detailParam;
        this.photo = detailParam != null ? detailParam.mPhoto : null;
        this.page = page;
        this.bizParam = bizParam;
    }
}
