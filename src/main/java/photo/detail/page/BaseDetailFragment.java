/*
 * Base detail page fragment that tracks two flags, shown and active. It turns repeated
 * dispatchShow and dispatchHide calls into single onShown/onActivated and onHidden/onDeactivated
 * transitions, gated by the subclass's canDispatch. It also supplies logging values: fixed
 * category and page numbers, page params built from the photo and business params, and a photo
 * URL. View destruction runs the base class first, then onViewDestroyed.
 */
package photo.detail.page;

import android.view.View;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.detail.nonslide.NormalDetailBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.detail.DetailPageListener;
import app.base.feature.detail.RecommendV2Helper;
import app.detail.attach.DetailAttachListener;
import app.detail.log.DetailLogParams;
import app.v2.musicstation.PhotoDetailUtils;
import app.page.tab.BaseFragment;
import app.singleton.SingletonRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseDetailFragment extends BaseFragment implements DetailAttachListener, DetailPageListener {
    public final List<DetailAttachListener> childListeners = new ArrayList<>(30);
    public boolean isShown;
    public boolean isActive;
    @Nullable
    public PhotoDetailParam photoParam;
    public View rootView;
    public NormalDetailBizParam bizParam;

    public abstract boolean canDispatch();

    /**
     * Repeated calls do nothing. On the first call with canDispatch true, isShown goes from false
     * to true and onShown runs, then isActive goes from false to true and onActivated runs. With
     * canDispatch false, neither flag changes.
     */
    public void dispatchShow() {
        if (this.canDispatch() && !this.isShown) {
            this.isShown = true;
            this.onShown();
        }

        if (this.canDispatch()) {
            if (this.isActive) {
                return;
            }

            this.isActive = true;
            this.onActivated();
        }

    }

    public abstract PhotoDetailLogger createLogger();

    public abstract void onViewDestroyed();

    /**
     * Mirror of dispatchShow: each flag is cleared once, and its callback runs only if the flag
     * was set.
     */
    public void dispatchHide() {
        if (this.canDispatch() && this.isShown) {
            this.isShown = false;
            this.onHidden();
        }

        if (this.canDispatch()) {
            if (!this.isActive) {
                return;
            }

            this.isActive = false;
            this.onDeactivated();
        }

    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public int getPage() {
        return 7;
    }

    @Override
    public String getPageParams() {
        final PhotoDetailParam detailParam = photoParam;
        final NormalDetailBizParam detailBizParam = bizParam;

        // Without both parameter objects, the page params are an empty string.
        if (detailParam == null || detailBizParam == null) {
            return "";
        }

        DetailLogParams.Builder logParam = PhotoDetailUtils.buildDetailLogParam(detailParam);
        // The mode stays 0 unless the business param allows recommend V2.
        logParam.recommendV2Mode = detailBizParam.mCanEnableRecommendV2 ? SingletonRegistry.get(RecommendV2Helper.class).getRecommendV2Mode() : 0;
        if (detailBizParam.mReplaceFragmentParam != null) {
            QPhoto photo = detailParam.mPhoto;
            if (photo != null && photo.getTubeMeta() != null && photo.getTubeMeta().mTubeEpisodeInfo != null) {
                logParam.isAutoPlay = detailBizParam.mReplaceFragmentParam.mIsAutoPlay;
                // The logged episode number is one more than the stored value, so a stored 0 is
                // logged as 1.
                logParam.episodeNumber = photo.getTubeMeta().mTubeEpisodeInfo.mEpisodeNumber + 1L;
            }
        }

        return logParam.build().toString();
    }

    @Override
    public String getUrl() {
        if (null != this.photoParam) {
            QPhoto photo = this.photoParam.mPhoto;
            return null != photo ?
                    String.format(Locale.US, "ks://photo/%s/%s/%d/%s", photo.getUserId(), this.photoParam.mPhoto.getPhotoId(), this.photoParam.mPhoto.getType(), this.photoParam.mPhoto.getExpTag()) : "ks://photo";
        } else {
            return "ks://photo";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onViewDestroyed();
    }
}
