/*
 * Presents a coupon bar button: onCouponUpdated shows or hides the button and wires its click to
 * onCouponClick, which either opens a web page or asks the server to receive the coupon, then logs
 * a coupon click. Receive results flow back into onCouponReceived, which patches the stored coupon
 * data and refreshes the page, or into onCouponReceiveError, which restores the button text. Pages
 * opened in the source-checked branch carry this presenter's taskId in their extras, and the three
 * EventBus handlers react only to open, close and successful-result events with that same id, each
 * sending a report for the business model. Event bus registration lasts from onBind to onUnbind.
 */
package app.business.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.tuna_core.webview.CommercialWebActivity;
import com.kwai.framework.model.user.AdBusinessInfo.AdButton;
import com.kwai.framework.model.user.AdBusinessInfo.AdCouponBar;
import com.kwai.framework.model.user.AdBusinessInfo.AdCouponElement;
import com.kwai.framework.model.user.AdBusinessInfo.CouponInfo;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.ad.coupon.model.CouponModel;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import biz.util.FileUtil;
import app.ad.commercial.log.LogActionFunction;
import biz.model.BusinessPhotoModel;
import app.ad.commercial.web.event.WebPageCloseEvent;
import app.ad.commercial.web.event.WebPageOpenEvent;
import app.ad.commercial.web.event.WebPageResultEvent;
import biz.web.policy.WhiteListPolicy;
import biz.web.policy.WhiteListPolicyModel;
import app.photo.PhotoLogger;
import app.business.KtvMusicUtil;
import app.business.photo.BusinessInfoRefresher;
import app.core.main.business.response.CouponReceiveResponse;
import app.post.EventBusHelper;
import kwai.jsbridge.ActivityStarter;
import app.base.main.web.open.callback.OpenUrlListener;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import mvps.Injector;
import app.helper.CommonHelper;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public class CouponBarPresenter extends BaseCouponPresenter implements Injector, InjectorProvider {
    /**
     * Creation time in milliseconds serves as the id that ties web page events back to this
     * instance, so two presenters created in the same millisecond would share it.
     */
    public long taskId = System.currentTimeMillis();
    /**
     * Assigned in doBindView, which must run before onCouponUpdated or any handler that sets the
     * button's text.
     */
    public TextView couponButton;
    @Inject
    public CouponModel couponModel;
    /**
     * May be absent, and every report that uses it checks for null first.
     */
    @Inject("BUSINDSS_COUPON_ITEM_POI_DETAIL")
    @Nullable
    public BusinessPhotoModel businessModel;
    /**
     * Refreshed after a successful receive so the page redraws with the patched coupon data.
     */
    @Inject
    public BusinessInfoRefresher pageRefresher;

    @Override
    public void onBind() {
        super.onBind();
        // Needed for the three @Subscribe handlers; the matching unregister in onUnbind stops page
        // events from reaching an unbound presenter.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        EventBusHelper.unregister(this);
    }

    /**
     * Works in one of two modes chosen by isWebCouponBar: a web bar opens its bar URL, otherwise
     * the bar's coupon status decides between opening the button URL and receiving the coupon.
     * Whichever branch runs, the click is then logged.
     */
    public void onCouponClick(CouponInfo couponInfo, View view) {
        if (isWebCouponBar(couponInfo)) {
            Activity activity = getActivity();
            if (activity != null) {
                ArrayList list = couponInfo.mThirdPartyWhiteList;
                String str = couponInfo.mAdCouponBar.mUrl;
                final CouponModel couponModel2 = couponModel;
                final BusinessPhotoModel businessPhotoModel = businessModel;
                // In this branch the task id is always added so the web page events can be matched
                // back, while the whitelist policy is added only when a whitelist exists.
                if (isMeituanSource(couponModel2)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("COMMERCIAL_WEB_EVENT_TASK_ID", this.taskId);
                    if (list != null) {
                        WhiteListPolicyModel whiteListPolicyModel = new WhiteListPolicyModel();
                        // The third-party whitelist becomes the set of URLs the page may jump out
                        // to, with WhiteListPolicy passed as a class to interpret it.
                        whiteListPolicyModel.mJumpOutWhiteUrlSet = new HashSet(list);
                        bundle.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_POLICY", WhiteListPolicy.class);
                        bundle.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_MODEL", whiteListPolicyModel);
                    }
                    Intent intent = KwaiWebViewActivity.intentBuilder(activity, CommercialWebActivity.class, str).build();
                    intent.putExtras(bundle);
                    ActivityStarter.startActivity(activity, intent, "yoda_business_enabled");
                } else if (list != null) {
                    WhiteListPolicyModel whiteListPolicyModel2 = new WhiteListPolicyModel();
                    whiteListPolicyModel2.mJumpOutWhiteUrlSet = new HashSet(list);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_POLICY", WhiteListPolicy.class);
                    bundle2.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_MODEL", whiteListPolicyModel2);
                    Intent intent2 = KwaiWebViewActivity.intentBuilder(activity, CommercialWebActivity.class, str).build();
                    intent2.putExtras(bundle2);
                    ActivityStarter.startActivity(activity, intent2, "yoda_business_enabled");
                } else {
                    // Without a whitelist the URL goes to the generic opener with no listener.
                    FileUtil.openUrl(activity, str, (OpenUrlListener) null);
                }
                // The extra report is sent only for the source-checked case, and only when report
                // extras and a business model are both present.
                if (couponModel2 != null && couponModel2.mReportExt != null && isMeituanSource(couponModel2) && businessPhotoModel != null) {
                    FileUtil.report(Single.just(businessPhotoModel).map((Function) new LogActionFunction(344)));
                }
            }
        } else {
            // Status 2 opens the button's page, status 1 receives the coupon
            int i = couponInfo.mAdCouponBar.mCouponStatus;
            // A status other than 1 or 2 opens nothing and requests nothing, but the click is
            // still logged below.
            if (i != 1) {
                if (i == 2) {
                    Activity activity2 = getActivity();
                    if (activity2 != null) {
                        if (couponInfo.mThirdPartyWhiteList != null) {
                            WhiteListPolicyModel whiteListPolicyModel3 = new WhiteListPolicyModel();
                            whiteListPolicyModel3.mJumpOutWhiteUrlSet = new HashSet(couponInfo.mThirdPartyWhiteList);
                            Bundle bundle3 = new Bundle();
                            bundle3.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_POLICY", WhiteListPolicy.class);
                            bundle3.putSerializable("COMMERCIAL_WEB_URL_INTERCEPT_MODEL", whiteListPolicyModel3);
                            // Status 2 uses the button's URL, not the bar URL that web bars open.
                            Intent intent3 = KwaiWebViewActivity.intentBuilder(activity2, CommercialWebActivity.class, couponInfo.mAdCouponBar.mAdButton.mUrl).build();
                            intent3.putExtras(bundle3);
                            ActivityStarter.startActivity(activity2, intent3, "yoda_business_enabled");
                        } else {
                            FileUtil.openUrl(activity2, couponInfo.mAdCouponBar.mAdButton.mUrl, (OpenUrlListener) null);
                        }
                    }
                }
            } else {
                // The text is swapped before the request goes out; the error path, and the success
                // path when no element comes back, set it back to the button description.
                this.couponButton.setText(2131689973);
                // The request is keyed by the current user id and the bar's coupon id, and its
                // outcome is dispatched to onCouponReceived or onCouponReceiveError.
                CommonHelper.mapObservable((Observable) SingletonRegistry.get(PhotoLogger.class)
                        .receiveCoupon(QCurrentUser.ME.getId(), couponInfo.mAdCouponBar.mCouponId))
                        .subscribe((Consumer<CouponReceiveResponse>) response -> onCouponReceived(couponInfo, response),
                                (Consumer<Throwable>) throwable -> onCouponReceiveError(couponInfo, throwable));
            }
        }
        Map params = new HashMap<>();
        // The bar's point name is logged as the click name.
        params.put("name", couponInfo.mAdCouponBar.mPointName);
        ClientContent.CustomV2 clientContent$CustomV2 = new ClientContent.CustomV2();
        // Coupon and user ids are read from the injected model rather than the clicked couponInfo,
        // and stay unset when its bar is missing.
        CouponInfo modelCouponInfo = couponModel.mCouponInfo;
        if (!(modelCouponInfo == null || modelCouponInfo.mAdCouponBar == null)) {
            clientContent$CustomV2.couponId = modelCouponInfo.mAdCouponBar.mCouponId;
            clientContent$CustomV2.couponUserId = modelCouponInfo.mAdCouponBar.mUserId;
        }
        // Log against the profile visit when known, otherwise by identity
        if (couponModel.mReportExt != null && couponModel.mReportExt.containsKey("profileVisitId")) {
            KtvMusicUtil.logClickEvent("CLICK_COUPON", couponModel.mReportExt.get("profileVisitId"), params, clientContent$CustomV2);
        } else if (couponModel.mReportExt != null && couponModel.mReportExt.containsKey("identity")) {
            clientContent$CustomV2.identity = couponModel.mReportExt.get("identity");
            FileUtil.logClickEvent("CLICK_COUPON", params, clientContent$CustomV2);
        }
    }

    /**
     * A non-empty result string is shown as a toast; then, if the response carries an element,
     * that element takes over the bar's button, status and URL and the page is refreshed,
     * otherwise the button text falls back to the bar's button description. A null response or
     * null result does nothing, leaving the text set at click time.
     */
    public void onCouponReceived(CouponInfo couponInfo, CouponReceiveResponse couponReceiveResponse) throws Exception {
        if (!(couponReceiveResponse == null || couponReceiveResponse.mBusinessReceiveCouponResult == null)) {
            String str = couponReceiveResponse.mBusinessReceiveCouponResult.mResultStr;
            if (!StringUtils2.isEmpty((CharSequence) str)) {
                CommonUtils.createToast((CharSequence) str);
            }
            AdCouponElement element = couponReceiveResponse.mBusinessReceiveCouponResult.mCoupleElement;
            if (element != null) {
                // The server result code becomes the element's receive status before the element
                // is stored.
                element.mCouponReceiveStatus = couponReceiveResponse.mBusinessReceiveCouponResult.mResultCode;
                // Replace the stored element that has the received coupon's id
                int i = 0;
                while (true) {
                    AdCouponElement[] elements = couponInfo.mAdCouponElements;
                    if (i >= elements.length) {
                        break;
                    }
                    // Matching stops at the first equal id; if none matches, the array is left
                    // unchanged but the bar below is still updated.
                    if (elements[i].mCouponId != null && elements[i].mCouponId.equals(element.mCouponId)) {
                        couponInfo.mAdCouponElements[i] = element;
                        break;
                    }
                    i++;
                }
                // The bar mirrors the received element so a later click uses the new status: if
                // the element reports status 2, the next click opens the button URL instead of
                // receiving again.
                AdCouponBar couponBar = couponInfo.mAdCouponBar;
                couponBar.mAdButton = element.mAdButton;
                couponBar.mCouponStatus = element.mCouponStatus;
                couponBar.mUrl = element.mUrl;
                this.pageRefresher.refresh();
                return;
            }
            this.couponButton.setText(couponInfo.mAdCouponBar.mAdButton.mDesc);
        }
    }

    /**
     * Restores the button text only when the bar and its button exist, and hands the error to the
     * shared handler only while a context is available.
     */
    public void onCouponReceiveError(CouponInfo couponInfo, Throwable th) throws Exception {
        AdCouponBar couponBar = couponInfo.mAdCouponBar;
        if (!(couponBar == null || couponBar.mAdButton == null)) {
            this.couponButton.setText(couponBar.mAdButton.mDesc);
        }
        Context context = getContext();
        if (context != null) {
            ExceptionHandler.handleException(context, th);
        }
    }

    /**
     * True only when report extras hold a source key equal to the compared literal; a null model
     * or null extras give false.
     */
    public final boolean isMeituanSource(CouponModel couponModel2) {
        if (couponModel2 == null || couponModel2.mReportExt == null || !couponModel2.mReportExt.containsKey("source") || !TextUtils.equals((CharSequence) couponModel2.mReportExt.get("source"), "meituan")) {
            return false;
        }
        return true;
    }

    /**
     * Hides the button when the bar has no button or an empty description; otherwise shows the
     * description and binds the click to this couponInfo, replacing any earlier listener.
     */
    @Override
    public void onCouponUpdated(CouponInfo couponInfo) {
        AdButton adButton = couponInfo.mAdCouponBar.mAdButton;
        if (adButton == null || StringUtils2.isEmpty((CharSequence) adButton.mDesc)) {
            this.couponButton.setVisibility(View.GONE);
            return;
        }
        this.couponButton.setText(couponInfo.mAdCouponBar.mAdButton.mDesc);
        this.couponButton.setVisibility(View.VISIBLE);
        this.couponButton.setOnClickListener(view -> onCouponClick(couponInfo, view));
    }

    @Override
    public void doBindView(View view) {
        this.couponButton = (TextView) view.findViewById(2131297200);
    }

    /**
     * Only the tag injector yields the generated injector; any other tag yields null.
     */
    @Override
    public Object getObjectByTag(String str) {
        return str.equals("injector") ? new CouponBarPresenterInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The parent's map gains this class's entry, mapped to null for tags other than injector;
        // the cast relies on the parent returning a HashMap.
        Map<Class, Object> objectsByTag = super.getObjectsByTag(str);
        if (str.equals("injector")) {
            ((HashMap) objectsByTag).put(CouponBarPresenter.class, new CouponBarPresenterInjector());
        } else {
            ((HashMap) objectsByTag).put(CouponBarPresenter.class, null);
        }
        return objectsByTag;
    }

    /**
     * The three page handlers differ only in the report they send; each ignores events whose
     * taskId is not this presenter's, and the result handler also ignores unsuccessful results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebPageOpenEvent event) {
        if (event.taskId == this.taskId) {
            BusinessPhotoModel businessPhotoModel = this.businessModel;
            if (businessPhotoModel != null) {
                FileUtil.report(Single.just(businessPhotoModel).map((Function) new LogActionFunction(50)));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebPageCloseEvent event) {
        if (event.taskId == this.taskId) {
            BusinessPhotoModel businessPhotoModel = this.businessModel;
            if (businessPhotoModel != null) {
                FileUtil.report(Single.just(businessPhotoModel).map((Function) new LogActionFunction(52)));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebPageResultEvent event) {
        if (event.taskId == this.taskId && event.success) {
            BusinessPhotoModel businessPhotoModel = this.businessModel;
            if (businessPhotoModel != null) {
                FileUtil.report(Single.just(businessPhotoModel).map((Function) new LogActionFunction(51)));
            }
        }
    }
}
