/*
 * Drives the profile header coupon bar. doBindView finds the bar view, and each coupon update
 * rebinds its click listener. A click either shows a coupon list dialog or opens the bar's URL,
 * possibly with a jump-out white list, and then logs the click. The taskId set at construction
 * tags meituan web pages, so web dialog show, dismiss and success events carrying the same id log
 * POI events 50, 52 and 51. The list dialog is tracked in couponListDialog and closed on close
 * events or onDestroy. Event bus registration lasts from bind to unbind.
 */
package app.business.coupon;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.smile.gifmaker.R;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.tuna_core.webview.CommercialWebActivity;
import com.kwai.framework.model.user.AdBusinessInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.ad.coupon.model.CouponModel;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import app.business.KtvMusicUtil;
import app.business.photo.BusinessInfoRefresher;
import app.business.photo.CouponListDialog;
import app.event.CloseCouponDialogEvent;
import app.post.EventBusHelper;
import app.webview.param.WebPageParams;
import biz.common.CloseDialogEvent;
import biz.log.PoiEventFunction;
import biz.model.BusinessPhotoModel;
import biz.util.FileUtil;
import biz.web.event.WebDialogDismissEvent;
import biz.web.event.WebDialogResultEvent;
import biz.web.event.WebDialogShowEvent;
import biz.web.policy.WhiteListPolicy;
import biz.web.policy.WhiteListPolicyModel;
import app.inject.InjectorProvider;
import kwai.jsbridge.ActivityStarter;
import mvps.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Single;

public class CouponPresenter extends BaseCouponPresenter implements Injector, InjectorProvider {
    @Inject
    public CouponModel couponModel;
    @Inject
    public BusinessInfoRefresher couponDialogHelper;
    @Inject("BUSINDSS_COUPON_ITEM_POI_DETAIL")
    @Nullable
    public BusinessPhotoModel poiCouponItem;
    @Inject("BUSINESS_FUNCTION_BANNER_LAYOUT_TYPE")
    public int functionBannerLayoutType;

    /**
     * Set once when the presenter is created. The web dialog event handlers compare against it to
     * act only on pages this presenter opened.
     */
    public long taskId = System.currentTimeMillis();
    public CouponListDialog couponListDialog;
    public View couponBarView;

    @Override
    public void onBind() {
        // super.onBind adds the coupon listener to the shared set; without it onCouponUpdated is
        // never called.
        super.onBind();
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        EventBusHelper.unregister(this);
    }

    public void onDialogDismissed(DialogInterface dialog) {
        couponListDialog = null;
    }

    @Override
    public void onCouponUpdated(AdBusinessInfo.CouponInfo couponInfo) {
        // Each update replaces the earlier listener, so a click always uses the latest coupon
        // info. couponBarView must already be set by doBindView.
        couponBarView.setOnClickListener(new CouponClickListener(this, couponInfo));
    }

    public void onCouponClicked(AdBusinessInfo.CouponInfo couponInfo, View view) {
        GifshowActivity activity = (GifshowActivity) getActivity();
        if (activity == null) {
            return;
        }

        // For example, two coupon elements, or one element with banner layout type 2, both open
        // the list dialog. That click is logged with isClickDetail false, which records the point
        // name.
        if (getCouponElementCount() > 1 || functionBannerLayoutType == 2) {
            couponListDialog = CouponListDialog.newInstance(couponModel);
            couponListDialog.dismissListener = new CouponDialogDismissListener(this);
            couponListDialog.show(activity.getSupportFragmentManager(), "CouponListDialogFragment");
            reportCouponClick(couponInfo, false);
        } else {
            // With no coupon bar the single-coupon path neither opens a page nor logs anything.
            if (couponInfo.mAdCouponBar != null) {
                if (isWebCouponBar(couponInfo)) {
                    ArrayList<String> whiteList = couponInfo.mThirdPartyWhiteList;
                    openWebCouponActivity(activity, whiteList, couponInfo.mAdCouponBar.mUrl,
                            couponModel, poiCouponItem);
                } else if (couponInfo.mThirdPartyWhiteList != null) {
                    // The third-party white list is copied into a set and passed together with
                    // WhiteListPolicy as the URL intercept policy for the opened page.
                    WhiteListPolicyModel policyModel = new WhiteListPolicyModel();
                    policyModel.mJumpOutWhiteUrlSet = new HashSet<>(couponInfo.mThirdPartyWhiteList);
                    Bundle param = new Bundle();
                    param.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_POLICY", WhiteListPolicy.class);
                    param.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_MODEL", policyModel);
                    FileUtil.openWebUrl(activity, couponInfo.mAdCouponBar.mUrl, new WebPageParams(param));
                } else {
                    FileUtil.openWebUrl(activity, couponInfo.mAdCouponBar.mUrl, (WebPageParams) null);
                }
                // Logged as a detail click after the page is opened, so it carries the coupon id.
                reportCouponClick(couponInfo, true);
            }
        }
    }

    /**
     * Detail clicks put the coupon id in the content package, while list clicks put the point name
     * in ext. A report ext with profileVisitId logs through KtvMusicUtil. Otherwise the click is
     * logged only when identity is present, for example {identity: X}, which sets identity and the
     * bar's user id before calling FileUtil.logClick. With neither key, or a null ext, nothing is
     * logged.
     */
    public final void reportCouponClick(AdBusinessInfo.CouponInfo couponInfo, boolean isClickDetail) {
        if (couponInfo.mAdCouponBar == null) {
            return;
        }
        ClientContent.CustomV2 contentPackage = new ClientContent.CustomV2();
        HashMap<String, String> ext = new HashMap<>();
        if (isClickDetail) {
            contentPackage.couponId = couponInfo.mAdCouponBar.mCouponId;
        } else {
            ext.put("name", couponInfo.mAdCouponBar.mPointName);
        }
        String elementId = isClickDetail ? "CLICK_COUPON_DETAIL" : "CLICK_COUPON";
        // couponModel is read without a null check here, so it must be injected before any click
        // is reported.
        Map<String, String> reportExt = couponModel.mReportExt;
        if (reportExt != null && reportExt.containsKey("profileVisitId")) {
            KtvMusicUtil.logClickEvent(elementId, couponModel.mReportExt.get("profileVisitId"), ext, contentPackage);
        } else {
            if (reportExt != null && reportExt.containsKey("identity")) {
                contentPackage.identity = couponModel.mReportExt.get("identity");
                AdBusinessInfo.CouponInfo mCouponInfo = couponModel.mCouponInfo;
                if (mCouponInfo != null && mCouponInfo.mAdCouponBar != null) {
                    contentPackage.couponUserId = couponModel.mCouponInfo.mAdCouponBar.mUserId;
                }
                FileUtil.logClick(elementId, ext, contentPackage);
            }
        }
    }

    private void openWebCouponActivity(GifshowActivity gifshowActivity, ArrayList<String> whiteList, String url,
                                       CouponModel couponModel, BusinessPhotoModel poiItem) {
        // Meituan coupons always open CommercialWebActivity carrying taskId, so later web dialog
        // events can be matched back to this presenter. Other coupons use that activity only when
        // a white list exists; otherwise they fall back to a plain openWebUrl.
        if (isMeituanCoupon(couponModel)) {
            Bundle param = new Bundle();
            // 优惠券点击和美团事件埋点需要依赖这个task id获取具体实例
            param.putLong("COMMERCIAL_WEB_EVENT_TASK_ID", taskId);
            if (whiteList != null) {
                WhiteListPolicyModel policyModel = new WhiteListPolicyModel();
                policyModel.mJumpOutWhiteUrlSet = new HashSet<>(whiteList);
                param.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_POLICY", WhiteListPolicy.class);
                param.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_MODEL", policyModel);
            }
            Intent intent = KwaiWebViewActivity.intentBuilder(gifshowActivity, CommercialWebActivity.class, url).build();
            intent.putExtras(param);
            ActivityStarter.startActivity(gifshowActivity, intent, "yoda_business_enabled");
        } else {
            if (whiteList != null) {
                WhiteListPolicyModel policyModel = new WhiteListPolicyModel();
                policyModel.mJumpOutWhiteUrlSet = new HashSet<>(whiteList);
                Bundle param = new Bundle();
                param.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_POLICY", WhiteListPolicy.class);
                param.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_MODEL", policyModel);
                Intent intent = KwaiWebViewActivity.intentBuilder(gifshowActivity, CommercialWebActivity.class, url).build();
                intent.putExtras(param);
                ActivityStarter.startActivity(gifshowActivity, intent, "yoda_business_enabled");
            } else {
                FileUtil.openWebUrl(gifshowActivity, url, (WebPageParams) null);
            }
        }
        // 只有美团才有埋点
        if (couponModel != null && couponModel.mReportExt != null && isMeituanCoupon(couponModel)) {
            if (poiItem != null) {
                FileUtil.subscribe(Single.just(poiItem).map(new PoiEventFunction(344)));
            }
        }
    }

    /**
     * Gives true only when the report ext's source equals "meituan". A null model or a null ext
     * gives false, and TextUtils.equals tolerates a null source value.
     */
    public final boolean isMeituanCoupon(CouponModel couponModel) {
        return couponModel != null
                && couponModel.mReportExt != null
                && couponModel.mReportExt.containsKey("source")
                && TextUtils.equals(couponModel.mReportExt.get("source"), "meituan");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseCouponDialogEvent event) {
        dismissCouponDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseDialogEvent event) {
        dismissCouponDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebDialogShowEvent event) {
        // Events carrying another task id belong to pages other presenters opened and are ignored.
        if (event.taskId != taskId) {
            return;
        }
        if (poiCouponItem != null) {
            FileUtil.subscribe(Single.just(poiCouponItem).map(new PoiEventFunction(50)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebDialogDismissEvent event) {
        if (event.taskId != taskId) {
            return;
        }
        if (poiCouponItem != null) {
            FileUtil.subscribe(Single.just(poiCouponItem).map(new PoiEventFunction(52)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebDialogResultEvent event) {
        if (event.taskId != taskId) {
            return;
        }
        // Failed results log nothing; only a successful result emits event 51.
        if (event.success) {
            if (poiCouponItem != null) {
                FileUtil.subscribe(Single.just(poiCouponItem).map(new PoiEventFunction(51)));
            }
        }
    }

    /**
     * The dialog is dismissed only while it is actually showing. The field is cleared in every
     * case, so repeated close events do nothing.
     */
    public final void dismissCouponDialog() {
        if (couponListDialog != null
                && couponListDialog.getDialog() != null
                && couponListDialog.getDialog().isShowing()) {
            couponListDialog.dismiss(false);
        }
        couponListDialog = null;
    }

    @Override // Injector
    public void doBindView(View rootView) {
        // onCouponUpdated dereferences this view, so it must be bound before any coupon update
        // arrives.
        couponBarView = rootView.findViewById(R.id.profile_header_coupon_layout);
    }

    @Override // InjectorProvider
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new CouponInjector();
        }
        return null;
    }

    @Override // InjectorProvider
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Starting from the base map makes the result hold entries for both BaseCouponPresenter
        // and CouponPresenter.
        Map<Class, Object> objectHashMap = super.getObjectsByTag(tag);
        if (tag.equals("injector")) {
            CouponInjector injector = new CouponInjector();
            objectHashMap.put(CouponPresenter.class, injector);
            return objectHashMap;
        }

        objectHashMap.put(CouponPresenter.class, null);
        return objectHashMap;
    }

    @Override
    public void onDestroy() {
        // Closes any list dialog still open, so it does not outlive the presenter.
        dismissCouponDialog();
    }
}
