package app.photo;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.yxcorp.gifshow.entity.QPhoto;

import app.api.response.ActionResponse;
import app.core.main.business.response.CouponReceiveResponse;
import app.log.ClientLogger;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The photo log: the server's photo and coupon endpoints (a photo a call was made from, a coupon
 * received), and the client log of the photos and live streams shown.
 */
public interface PhotoLogger {
    /** The client log of shown photos and live streams. */
    final class ShowLog {
        public void logShow(QPhoto photo) {
            ClientLogger.logCustomEvent("photo_show", photo == null ? null : photo.getPhotoId());
        }

        public void onPhotoShown(QPhoto photo) {
            logShow(photo);
        }

        public void logLiveFeed(LiveStreamFeed feed) {
            ClientLogger.logCustomEvent("live_feed_show", feed == null ? null : feed.getId());
        }
    }

    ShowLog INSTANCE = new ShowLog();
    ShowLog logger = INSTANCE;
    ShowLog instance = INSTANCE;

    static void onPhotoShown(QPhoto photo) {
        INSTANCE.logShow(photo);
    }

    /** The photo a phone call was taken while watching. */
    @POST("/rest/n/photo/log/calling")
    @FormUrlEncoded
    Observable<ApiResult<ActionResponse>> logPhoto(@Field("photoId") String photoId);

    /** Receives a business's coupon for the user. */
    @POST("/rest/n/business/coupon/receive")
    @FormUrlEncoded
    Observable<ApiResult<CouponReceiveResponse>> receiveCoupon(@Field("userId") String userId, @Field("couponId") String couponId);
}
