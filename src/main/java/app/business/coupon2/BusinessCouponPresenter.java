/*
 * Renders one coupon row (button label, enabled state, watermark image) and handles taps on the
 * coupon button and on an optional detail button. A tap either opens a web page or, for a coupon
 * in status 1, asks PhotoLogger to claim it and redraws the row from the response. Partner
 * coupons, which carry a fixed "source" report extra, open in CommercialWebActivity with a URL
 * whitelist and this presenter's createTime as the task id. The event-bus handlers use that id to
 * match page start, stop and visibility events, and they refresh the row when a CouponUpdateEvent
 * arrives for the same coupon id. doBindView looks up the views that onBind writes to, so it has
 * to run first.
 */
package app.business.coupon2;

import com.smile.gifmaker.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.tuna_core.webview.CommercialWebActivity;
import com.kwai.framework.model.user.AdBusinessInfo;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.ad.coupon.model.CouponModel;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import app.commercial.ad.callback.CouponCallback;
import app.commercial.ad.event.ProgressUpdateEvent;
import biz.model.BusinessPhotoModel;
import app.commercial.ad.report.CouponReportFunction;
import app.commercial.ad.web.event.PoiStartEvent;
import app.commercial.ad.web.event.PoiStopEvent;
import app.commercial.ad.web.event.PoiVisibleEvent;
import biz.web.policy.WhiteListPolicy;
import biz.web.policy.WhiteListPolicyModel;
import biz.util.FileUtil;
import app.photo.PhotoLogger;
import app.business.event.CouponRemovedEvent;
import app.core.main.business.profile.event.CouponUpdateEvent;
import app.business.model.CouponModel2;
import app.core.main.business.profile.model.log.CouponClickEvent;
import app.core.main.business.response.CouponReceiveResponse;
import app.business.KtvMusicUtil;
import app.core.main.dialog.ProgressController;
import app.core.main.log.content.packages.ContentPackageBuilder;
import app.post.EventBusHelper;
import app.core.main.web.WebPageLauncher;
import app.core.utility.StringUtils;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;
import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessCouponPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public User user;
    /**
     * Selects the partner branch in onCouponClick. It also chooses the "poi" or "profile" source,
     * with poiId as the identity, in the toast log.
     */
    @Inject("BUSINESS_IS_POI_PAGE")
    public boolean isPoiPage;
    @Inject("BUSINESS_POI_ID")
    public long poiId;
    /**
     * May be null. isPartnerCoupon returns false for null, so the partner branches, which read
     * mPoiDetailInfo and mCouponInfo, are entered only with a non-null model.
     */
    @Inject
    @Nullable
    public CouponModel couponModel;
    /**
     * onCouponReceived replaces this object and the CouponUpdateEvent handler mutates it. The
     * button is disabled whenever mCouponStatus is 3.
     */
    @Inject
    public AdBusinessInfo.CouponElement businessInfo;
    @Inject("BUSINESS_TAB_ITEM_INDEX")
    public int tabItemIndex;

    @Inject
    public CouponModel2 couponConfig;

    @Inject
    @Nullable
    public CouponCallback listener;

    public TextView buttonText;
    public ImageView watermarkView;
    public Context context;
    /**
     * Fixed when the presenter is created. It is sent as COMMERCIAL_WEB_EVENT_TASK_ID, so each Poi
     * event handler ignores events whose id differs, and only pages opened from this row are
     * reported.
     */
    public long createTime = System.currentTimeMillis();

    /**
     * Set only when a status-2 coupon with mOpenType 1 is opened. It receives progress events and
     * is dismissed when a matching coupon update arrives.
     */
    public ProgressController progressController;

    @Override
    public void onBind() {
        context = getHostContext();
        // Without a host context the row is not filled in and the presenter is not registered on
        // the event bus.
        if (context == null) {
            return;
        }
        if (businessInfo.mAdButton != null) {
            buttonText.setText(businessInfo.mAdButton.mDesc);
            buttonText.setEnabled(businessInfo.mCouponStatus != 3);
            updateWatermark(businessInfo);
            // The click listener is attached only when there is an ad button. Without one, the
            // coupon button never reaches onCouponClick.
            buttonText.setOnClickListener(new ButtonClickListener(this));
        }

        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    public final void updateWatermark(AdBusinessInfo.CouponElement businessInfo) {
        // logo
        int watermarkRes;
        // Watermark types 1 and 2 each pick their own drawable. Every other value, including 0,
        // falls to the default drawable.
        switch (businessInfo.mCouponWatermarkType) {
            case 1:
                watermarkRes = 2131236590;
                break;

            case 2:
                watermarkRes = 2131236589;
                break;

            default:
                watermarkRes = 2131236588;
        }

        if (watermarkRes != 0) {
            watermarkView.setVisibility(View.VISIBLE);
            watermarkView.setImageResource(watermarkRes);
        } else {
            watermarkView.setVisibility(View.GONE);
        }
    }

    /**
     * Success path of the claim request started in onCouponClick. It shows the server's result
     * string and adopts the returned coupon element. If no element is returned, it only restores
     * the old button label over the interim text set when the claim began.
     */
    public void onCouponReceived(CouponReceiveResponse response) throws Exception {
        if (response == null || response.mBusinessReceiveCouponResult == null) {
            return;
        }
        String toast = response.mBusinessReceiveCouponResult.mResultStr;
        if (!StringUtils.isEmpty(toast)) {
            CommonUtils.createToast(toast);
        }
        AdBusinessInfo.CouponElement newCoupon = response.mBusinessReceiveCouponResult.mCoupleElement;
        if (newCoupon != null) {
            businessInfo = newCoupon;
            updateWatermark(businessInfo);
            if (businessInfo.mAdButton != null) {
                buttonText.setText(businessInfo.mAdButton.mDesc);
            }
            // Re-evaluated from the new status, so a coupon the server returns with status 3
            // disables the button at once.
            buttonText.setEnabled(businessInfo.mCouponStatus != 3);
        } else if (businessInfo.mAdButton != null) {
            buttonText.setText(businessInfo.mAdButton.mDesc);
        }
    }

    /**
     * Reports only partner coupons that have report extras and a non-null item. The report is
     * built lazily by mapping a Single of the item through CouponReportFunction and is handed to
     * FileUtil.subscribeReport.
     */
    public final void reportCouponEvent(BusinessPhotoModel item, CouponModel couponModel) {
        if (couponModel == null || couponModel.mReportExt == null || !isPartnerCoupon(couponModel)) {
            return;
        }

        if (item == null) {
            return;
        }

        FileUtil.subscribeReport(
                Single.just(item)
                        .map(new CouponReportFunction(344)));
    }

    /**
     * Error path of the claim request. It puts back the ad button's label, replacing the interim
     * text, and passes the failure to ExceptionHandler with the host context.
     */
    public void onCouponError(Throwable throwable) throws Exception {
        // 显示原文案
        buttonText.setText(businessInfo.mAdButton.mDesc);
        ExceptionHandler.handleException(context, throwable);
    }

    public final boolean isPartnerCoupon(CouponModel item) {
        if (item == null || item.mReportExt == null) {
            return false;
        }

        // TextUtils.equals tolerates a null value, so a "source" key mapped to null simply yields
        // false.
        return item.mReportExt.containsKey("source")
                && TextUtils.equals(item.mReportExt.get("source"), "meituan");
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);

        // The two views are also fetched by id after ButterKnife.bind.
        buttonText = view.findViewById(R.id.coupon_ad_button);
        watermarkView = view.findViewById(R.id.coupon_watermark);
        View.OnClickListener detailListener = new DetailClickListener(this);

        View detailButton = view.findViewById(R.id.coupon_detail_button);
        // The detail button is optional in the layout. When it is absent, onDetailClick cannot be
        // reached.
        if (detailButton != null) {
            detailButton.setOnClickListener(detailListener);
        }
    }

    public void onDetailClick(View v) {
        Activity activity = getActivity();
        // Without a URL or a live activity, nothing is opened, logged or sent to the listener.
        if (StringUtils.isEmpty(businessInfo.mUrl) || activity == null) {
            return;
        }

        if (isPartnerCoupon(couponModel)) {
            Bundle bundle = new Bundle();
            bundle.putLong("COMMERCIAL_WEB_EVENT_TASK_ID", createTime); // 添加任务 id
            // 白名单
            if (couponConfig.mThirdPartyWhitelist != null) {
                WhiteListPolicyModel whiteListPolicy = new WhiteListPolicyModel();
                whiteListPolicy.mJumpOutWhiteUrlSet = new HashSet<>(couponConfig.mThirdPartyWhitelist);
                bundle.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_POLICY", WhiteListPolicy.class);
                bundle.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_MODEL", whiteListPolicy);
            }
            Intent intent = KwaiWebViewActivity.intentBuilder(activity, CommercialWebActivity.class, businessInfo.mUrl).build();
            intent.putExtras(bundle);
            WebPageLauncher.startActivity(activity, intent, "yoda_business_enabled");

            /// 上报埋点
            reportCouponEvent(couponModel.mPoiDetailInfo, couponModel);
        } else {
            // Non-partner coupons go through FileUtil.openWebUrl with the same configured
            // whitelist instead.
            FileUtil.openWebUrl(activity, businessInfo.mUrl, couponConfig.mThirdPartyWhitelist);
        }

        // Logged for both branches once a page has been requested. The listener, if present, then
        // gets a COUPON_DETAIL click event.
        KtvMusicUtil.logEvent("CLICK_COUPON_LIST_DETAIL", user.getId(), null, ContentPackageBuilder.buildPackage(businessInfo));

        if (listener == null) return;
        CouponClickEvent event = new CouponClickEvent(businessInfo, tabItemIndex,
                CouponClickEvent.ClickType.COUPON_DETAIL, 2);
        listener.onEvent(event);
    }

    public void onCouponClick(View v) {
        // On a POI page, a partner coupon opens the URL and whitelist from couponModel.mCouponInfo
        // rather than businessInfo. The early return skips the status switch, the click log and
        // the listener.
        if (isPoiPage && couponModel != null && isPartnerCoupon(couponModel)) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            CouponModel couponModelTmp = couponModel;
            ArrayList<String> whiteList = couponModelTmp.mCouponInfo.mThirdPartyWhiteList;
            String openUrl = couponModelTmp.mCouponInfo.mAdCouponBar.mUrl;
            BusinessPhotoModel item = couponModelTmp.mPoiDetailInfo;

            Bundle bundle = new Bundle();
            bundle.putLong("COMMERCIAL_WEB_EVENT_TASK_ID", createTime); // 添加任务 id
            // 白名单
            if (whiteList != null) {
                WhiteListPolicyModel whiteListPolicy = new WhiteListPolicyModel();
                whiteListPolicy.mJumpOutWhiteUrlSet = new HashSet<>(whiteList);
                bundle.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_POLICY", WhiteListPolicy.class);
                bundle.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_MODEL", whiteListPolicy);
            }
            Intent intent = KwaiWebViewActivity.intentBuilder(activity, CommercialWebActivity.class, openUrl).build();
            intent.putExtras(bundle);
            WebPageLauncher.startActivity(activity, intent, "yoda_business_enabled");

            /// 上报埋点
            reportCouponEvent(item, couponModelTmp);
            return;
        }

        // The action depends on the current status. 1 claims the coupon, 2 opens the coupon's
        // button URL, and 3 or any other value does nothing here. The click is still logged and
        // the listener is still notified for every status.
        switch (businessInfo.mCouponStatus) {
            case 1:
                // Interim label shown while the claim is pending. onCouponReceived or
                // onCouponError later replaces it.
                buttonText.setText(2131689973);
                Disposable disposable = CommonHelper.mapObservable(
                        SingletonRegistry
                                .get(PhotoLogger.class)
                                .receiveCoupon(QCurrentUser.ME.getId(), businessInfo.mCouponId))
                        .subscribe(new ReceiveSuccessConsumer(this), new ReceiveErrorConsumer(this));
                // The subscription is kept in the presenter's inherited disposables, so it is
                // tracked with the presenter's other subscriptions.
                disposables.add(disposable);
                break;

            case 2:
                if (1 == businessInfo.mOpenType) {
                    // Open type 1 opens the coupon page with a progress controller, and the
                    // activity is cast to GifshowActivity. Any other open type uses the generic
                    // web opener with the configured whitelist.
                    progressController = KtvMusicUtil.openCouponPage((GifshowActivity) getActivity(), businessInfo.mAdButton.mUrl, true);
                } else {
                    FileUtil.openWebUrl(getActivity(), businessInfo.mAdButton.mUrl, couponConfig.mThirdPartyWhitelist);
                }
                break;

            case 3:
                // no op
            default:
                break;
        }

        KtvMusicUtil.logEvent("CLICK_COUPON_LIST", user.getId(), null, ContentPackageBuilder.buildPackage(businessInfo));
        if (listener == null) {
            return;
        }
        CouponClickEvent event = new CouponClickEvent(businessInfo, tabItemIndex,
                CouponClickEvent.ClickType.COUPON, 2);
        listener.onEvent(event);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each call with "injector" returns a new BusinessCouponPresenterInjector. Every other tag gets null.
        if (tag.equals("injector")) {
            return new BusinessCouponPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The returned map always holds the BusinessCouponPresenter key. Its value is a new
        // injector for "injector" and null for any other tag. A null tag throws
        // NullPointerException.
        Map<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(BusinessCouponPresenter.class, new BusinessCouponPresenterInjector());
        } else {
            objects.put(BusinessCouponPresenter.class, null);
        }
        return objects;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponUpdateEvent e) {
        // Only updates that carry data and match this row's coupon id are applied.
        if (e.data == null || businessInfo == null) {
            return;
        }

        if (businessInfo.mCouponId.equals(e.data.couponId)) {
            if (progressController != null) {
                progressController.dismiss();
            }
            // Result type -1 posts a CouponRemovedEvent and leaves the row untouched, but the
            // toast below is still shown.
            if (-1 == e.data.resultType) {
                EventBus.getDefault().post(new CouponRemovedEvent(e.data.couponId));
            } else {
                if (!StringUtils.isEmpty(e.data.url) && null != businessInfo.mAdButton) {
                    businessInfo.mAdButton.mUrl = e.data.url;
                }

                if (1 == e.data.resultType) {
                    businessInfo.mOpenType = e.data.openType;
                }

                // Only result type 1 moves the status to 2 and adopts the new open type. For
                // example, a coupon in status 1 that gets resultType 1 becomes status 2, stays
                // enabled, and its next tap opens the page instead of claiming again. Other result
                // types keep the current status.
                businessInfo.mCouponStatus = 1 == e.data.resultType
                        ? 2 : businessInfo.mCouponStatus;
                // The watermark type is always overwritten from the event, and updateWatermark
                // redraws it right away.
                businessInfo.mCouponWatermarkType = e.data.watermarkType;
                if (!StringUtils.isEmpty(e.data.buttonText)) {
                    buttonText.setText(e.data.buttonText);
                }
                buttonText.setEnabled(businessInfo.mCouponStatus != 3);
                updateWatermark(businessInfo);
            }

            if (!StringUtils.isEmpty(e.toastText)) {
                CommonUtils.createToast(e.toastText);

                // A custom log entry is written only when a toast was shown and the result type is
                // 1.
                if (1 == e.data.resultType) {
                    ClientContent.CustomV2 customV2 = new ClientContent.CustomV2();
                    customV2.couponId = businessInfo.mCouponId;
                    customV2.source = isPoiPage ? "poi" : "profile";
                    if (isPoiPage) {
                        customV2.identity = String.valueOf(poiId);
                    }
                    KtvMusicUtil.logCustomEvent("BUSINESS_COUPON_RECEIVED_TOAST", 3, "", null, customV2);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProgressUpdateEvent e) {
        if (progressController != null) {
            // Progress reaches the controller only if one was created and the value is positive.
            // Zero and negative updates are dropped.
            if (e.progress > 0) {
                progressController.setProgress(e.progress);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PoiStartEvent event) {
        // Start of the web page opened by this row, reported with code 50 when POI detail info
        // exists.
        if (event.id != createTime) {
            return;
        }

        BusinessPhotoModel item = couponModel != null ? couponModel.mPoiDetailInfo : null;
        if (item != null) {
            FileUtil.subscribeReport(
                    Single.just(item)
                            .map(new CouponReportFunction(50)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PoiStopEvent event) {
        // Stop of the same page, reported with code 52 under the same conditions.
        if (event.id != createTime) {
            return;
        }

        BusinessPhotoModel item = couponModel != null ? couponModel.mPoiDetailInfo : null;
        if (item != null) {
            FileUtil.subscribeReport(
                    Single.just(item)
                            .map(new CouponReportFunction(52)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PoiVisibleEvent event) {
        if (event.id != createTime) {
            return;
        }

        // Only a change to visible is reported, with code 51. A change to hidden is ignored.
        if (!event.visible) {
            return;
        }

        BusinessPhotoModel item = couponModel != null ? couponModel.mPoiDetailInfo : null;
        if (item != null) {
            FileUtil.subscribeReport(
                    Single.just(item)
                            .map(new CouponReportFunction(51)));
        }
    }
}
