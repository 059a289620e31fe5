/*
 * Builds and manages the coupon list section. bindCoupons inflates one row per coupon and gives
 * each row its own presenter group. It sets the container height to the number of coupons to show
 * and adds a "more" row when there are more rows than that. The fields expanded, expandedHeight
 * and collapsedHeight are shared by the toggle, the animation and the removal handler. When
 * expanded is true the container is expandedHeight tall (the shown count); when false it is
 * collapsedHeight tall (every row). Feed events report coupon exposures, and a coupon-removed
 * event drops that row and recomputes both heights.
 */
package app.profile.business;

import com.smile.gifmaker.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.AdBusinessInfo;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.profile.state.ProfileFeedLoadState;

import app.business.KtvMusicUtil;
import app.business.coupon.CouponCommonPresenter;
import app.business.coupon.CouponStatePresenter;
import app.business.coupon.drawable.CouponBackgroundDrawable;
import app.business.coupon2.BusinessCouponPresenter;
import app.business.coupon2.CouponButtonPresenter;
import app.business.coupon2.CouponDetailPresenter;
import app.business.coupon2.CouponExtraPresenter;
import app.business.coupon2.CouponItemBasePresenter;
import app.business.event.CouponRemovedEvent;
import app.business.event.FeedItemEvent;
import app.business.model.BusinessModel;
import app.business.model.BusinessProfileInfo;
import app.business.model.CouponModel2;
import app.business.model.log.BusinessLogItem;
import app.commercial.logger.BusinessItemLogger;
import app.commercial.view.ViewVisibilityUtils;
import app.home.permission.ViewInflater;
import app.inject.InjectorProvider;
import app.log.CouponLogUtils;
import app.post.EventBusHelper;
import app.post.GestureDetectorFactory;
import app.post.ResourceHelper;
import mvps.presenter.PresenterManager;
import app.profile.ProfilePageContext;
import app.profile.data.LoadStatusFilter;
import app.profile.state.ProfileDataSource;
import app.profile.event.CouponListToggleEvent;
import app.utility.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券列表
 */
public class CouponPresenter extends BaseBusinessPresenter implements InjectorProvider {

    /**
     * Every height in this class counts one row as itemHeight + itemSpacing; at a density of 3
     * that is 192 + 27 = 219 pixels.
     */
    public static final int itemHeight = ResourceHelper.dpToPx(64);
    public static final int itemSpacing = ResourceHelper.dpToPx(9);
    public static final int dividerWidth = ResourceHelper.dpToPx(1);
    /**
     * Added as the container's bottom margin only when isCouponListFixed is true and every row
     * fits in the shown count.
     */
    public static final int lastItemMargin = ResourceHelper.dpToPx(16);

    @Inject
    public User user;
    @Inject
    @Nullable
    public ProfilePageContext pageHolder;
    @Inject
    @Nullable
    public BusinessItemLogger logger;
    @Nullable
    @Inject
    public CouponModel2 couponInfo;
    /**
     * One presenter group per inflated row. The list is created when the first row is built, and
     * onUnbind unbinds each group and then clears the list.
     */
    public List<PresenterManager> couponItems;
    /**
     * Coupon id to row view, held weakly and used by the removal handler; if two coupons share an
     * id, only the last row is kept.
     */
    public Map<String, WeakReference<View>> viewsByCouponId;
    public LinearLayout couponContainer;
    public ImageView moreIcon;
    public LinearLayout moreContainer;
    public TextView moreText;
    public TextView titleView;

    /**
     * Starts true; it selects which height updateExpanded and the removal handler apply.
     */
    public boolean expanded = true;
    public int collapsedHeight;
    public int expandedHeight;
    public Context context;

    /**
     * Used as the error consumer of the load-status subscription so that an error ends the stream
     * without being rethrown.
     */
    public static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * When this returns true, onBind does not call bindCoupons, and the layout code adds
     * lastItemMargin.
     */
    public boolean isCouponListFixed() {
        return false;
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);

        context = getContext();
        viewsByCouponId = new HashMap<>();

        if (!isCouponListFixed()) {
            bindCoupons();
        }

        if (pageHolder != null) {
            // Each load status that passes LoadStatusFilter resets the list to expanded without
            // animation; the disposable goes into the inherited disposables collection.
            Disposable statusChanged = ((ProfileDataSource) pageHolder.dataSource).observeLoadStatus()
                    .filter(LoadStatusFilter.INSTANCE)
                    .subscribe(this::onStatusChanged, CouponPresenter::ignoreError);
            disposables.add(statusChanged);
        }
        if (hasCoupons()) {
            int totalSize = couponInfo.mCouponList.size();
            // A zero or negative mShowSize means 2. With 5 coupons, mShowSize 0 shows 2 and
            // mShowSize 10 shows 5.
            int shownSize = Math.min(totalSize, couponInfo.mShowSize > 0 ? couponInfo.mShowSize : 2);
            if (shownSize < totalSize) {
                // When some rows are hidden, the current expanded state is applied to the height;
                // otherwise expanded is forced to true.
                updateExpanded(expanded, false);
            } else {
                expanded = true;
            }
        }
        EventBusHelper.register(this);
    }

    public CouponModel2 getCouponInfo() {
        return couponInfo;
    }

    @Override
    public void doBindView(View rootView) {
        // bindCoupons and updateExpanded read the views found here, so this must run before they
        // do.
        ButterKnife.bind(this, rootView);
        titleView = rootView.findViewById(R.id.slide_play_coupon_label);
        couponContainer = rootView.findViewById(R.id.slide_play_coupon_list);
        moreContainer = rootView.findViewById(R.id.slide_play_coupon_more);
        moreText = rootView.findViewById(R.id.slide_play_coupon_more_text);
        moreIcon = rootView.findViewById(R.id.slide_play_coupon_more_icon);
        moreIcon.setImageDrawable(GestureDetectorFactory.getTintedDrawable(R.drawable.arrow_black,
                                                    R.color.normal_color_cc_white));
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        // Each row's group is unbound before the list is cleared, so the next bindCoupons builds
        // new groups.
        if (couponItems != null) {
            for (PresenterManager rPresenter : couponItems) {
                rPresenter.unbind();
            }
            couponItems.clear();
        }
        if (viewsByCouponId != null) {
            viewsByCouponId.clear();
        }

        EventBusHelper.unregister(this);
    }

    public final boolean hasCoupons() {
        return couponInfo != null && couponInfo.mCouponList != null && !couponInfo.mCouponList.isEmpty();
    }

    public void bindCoupons() {
        couponInfo = getCouponInfo();
        if (!hasCoupons()) {
            return;
        }
        titleView.setText(couponInfo.mTitle);
        moreText.setText(couponInfo.mShowMoreDesc);

        int totalSize = couponInfo.mCouponList.size();
        int numberOfItemsToShow = Math.min(totalSize, couponInfo.mShowSize > 0 ? couponInfo.mShowSize : 2);
        // The container tag holds the model used for the last build. Rows are rebuilt only when
        // the container is empty or the model is a different object; the comparison is by
        // identity, not by content.
        boolean isChanged = couponContainer.getChildCount() == 0 || couponContainer.getTag() != couponInfo;
        if (!isChanged) {
            return;
        }
        if (!hasCoupons()) {
            return;
        }
        // A row is built for every coupon, not only the shown ones; rows past the shown count lie
        // below the container's set height.
        couponContainer.removeAllViews();
        int n = couponInfo.mCouponList.size();
        for (int position = 0; position < n; ++position) {
            final AdBusinessInfo.Coupon couponData = couponInfo.mCouponList.get(position);
            View view = ViewInflater.inflate(context, R.layout.coupon_list_item);
            view.setBackground(new CouponBackgroundDrawable(
                    ContextCompat.getColor(context, R.color.black_tertiary_alpha),
                    ContextCompat.getColor(context, R.color.background_primary_alpha),
                    ContextCompat.getColor(context, R.color.background_primary_alpha),
                    dividerWidth,
                    ContextCompat.getColor(context, R.color.standard_divider_alpha)
            ));
            PresenterManager couponItem = new PresenterManager();
            couponItem.add(new CouponItemBasePresenter());
            couponItem.add(new CouponCommonPresenter());
            couponItem.add(new CouponStatePresenter());
            couponItem.add(new CouponDetailPresenter());
            couponItem.add(new BusinessCouponPresenter());
            couponItem.add(new CouponButtonPresenter());
            couponItem.add(new CouponExtraPresenter());
            couponItem.create(view);
            Object[] objects = new Object[5];

            objects[0] = couponData;
            objects[1] = couponInfo;
            objects[2] = getActivity();
            objects[3] = user;
            // position is the coupon's index in mCouponList and is passed to that row's logger.
            objects[4] = createItemLogger(position);
            couponItem.bind(objects);

            if (couponItems == null) {
                couponItems = new ArrayList<>();
            }
            couponItems.add(couponItem);
            viewsByCouponId.put(couponData.mCouponId, new WeakReference<>(view));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, itemHeight);
            // The last row gets no bottom margin.
            if (position < n - 1) {
                params.bottomMargin = itemSpacing;
            }
            couponContainer.addView(view, params);
        }
        numberOfItemsToShow = Math.min(numberOfItemsToShow, couponContainer.getChildCount());
        // For example, 5 coupons with 2 shown give expandedHeight = 2 × (itemHeight +
        // itemSpacing).
        expandedHeight = numberOfItemsToShow * (itemHeight + itemSpacing);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) couponContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = expandedHeight;
            if (isCouponListFixed() && couponContainer.getChildCount() <= numberOfItemsToShow) {
                layoutParams.bottomMargin = lastItemMargin;
            }
            couponContainer.setLayoutParams(layoutParams);
        }

        // The more row is hidden when every row fits in the shown count.
        if (couponContainer.getChildCount() <= numberOfItemsToShow) {
            moreContainer.setVisibility(View.GONE);
        } else {
            moreContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams moreLayoutParams = (LinearLayout.LayoutParams) moreContainer.getLayoutParams();
            // The negative top margin pulls the more row up by one itemSpacing, the gap that
            // expandedHeight counts after the last shown row.
            moreLayoutParams.topMargin = -itemSpacing;
            moreContainer.setLayoutParams(moreLayoutParams);

            // Counts every row; with 5 rows this is 5 × (itemHeight + itemSpacing).
            collapsedHeight = couponContainer.getChildCount() * (itemHeight + itemSpacing);

            moreContainer.setOnClickListener(new MoreClickListener(this));
        }

        // Recording the model here lets a later call with the same object return early at the
        // isChanged check.
        couponContainer.setTag(couponInfo);
    }

    public CouponItemLogger createItemLogger(int position) {
        return new CouponItemLogger(logger, position);
    }

    /**
     * Returns true so that logItemOnce records the key after this report.
     */
    public boolean reportMoreClick() {
        KtvMusicUtil.log("BUSINESS_PROFILE_BUSINESS_TAB_COUPON_MORE", 3,
                user.mId, buildLogParams());
        return true;
    }

    /**
     * Returns true so that logItemOnce records the coupon id and reports it only once.
     */
    public boolean reportCouponList(AdBusinessInfo.Coupon data) {
        KtvMusicUtil.logWithExtra("SHOW_COUPON_LIST", 3,
                user.getId(), null, CouponLogUtils.buildParams(data));
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemovedEvent event) {
        String couponId = event.couponId;
        if (!hasCoupons()) return;

        // The removal does nothing if the id is unknown, the view has been collected, or the row
        // is no longer in the container.
        WeakReference<View> ref = viewsByCouponId.get(couponId);
        if (ref == null) return;

        View view = ref.get();
        if (view == null) return;

        if (couponContainer.indexOfChild(view) >= 0) {
            couponContainer.removeView(view);

            // When the remaining rows fit in the shown count, the more row is hidden and the container
            // shrinks to those rows.
            int showSize = couponInfo.mShowSize > 0 ? couponInfo.mShowSize : 2;
            if (couponContainer.getChildCount() <= showSize) {
                moreContainer.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) couponContainer.getLayoutParams();
                // For example, 3 rows with a shown count of 2: removing one leaves 2 ≤ 2, so the
                // height becomes 2 row slots.
                expandedHeight = couponContainer.getChildCount() * (itemHeight + itemSpacing);
                params.height = expandedHeight;
                if (isCouponListFixed()) {
                    params.bottomMargin = lastItemMargin;
                }
                couponContainer.setLayoutParams(params);
            } else {
                // Otherwise the more row stays, collapsedHeight is recomputed from the remaining
                // row count and expandedHeight from the shown count.
                moreContainer.setVisibility(View.VISIBLE);
                collapsedHeight = couponContainer.getChildCount() * (itemHeight + itemSpacing);

                ViewGroup.LayoutParams lp = couponContainer.getLayoutParams();
                expandedHeight = showSize * (itemHeight + itemSpacing);
                // The current expanded state picks which of the two recomputed heights to apply.
                lp.height = expanded ? expandedHeight : collapsedHeight;
                couponContainer.setLayoutParams(lp);
            }
        }
    }

    /**
     * Any filtered load status immediately restores the expanded state, with no animation.
     */
    public void onStatusChanged(ProfileFeedLoadState.Status status) throws Exception {
        updateExpanded(true, false);
    }

    @Override
    public void onFeedChanged(FeedItemEvent event) {
        BusinessModel model = event.model;
        if (!(model instanceof CouponModel2)) {
            return;
        }
        CouponModel2 updatedCoupon = (CouponModel2) model;
        if (!hasCoupons()) {
            return;
        }
        // Events for a coupon model with a different mId are ignored.
        if (!StringUtils2.textEquals(((BusinessProfileInfo) updatedCoupon).mId, ((BusinessProfileInfo) couponInfo).mId)) {
            return;
        }
        // First the shown rows are reported, then the rows revealed when expanded is false. The
        // more row is reported once per key, and the more-button exposure is logged on every
        // matching event.
        updateVisibleCoupons();
        addHiddenCoupons();
        if (ViewVisibilityUtils.isShownOnScreen(moreContainer)) {
            logItemOnce("BUSINESS_PROFILE_BUSINESS_TAB_COUPON_MORE", this::reportMoreClick);
        }
        reportMoreButton(true);
    }

    public void updateVisibleCoupons() {
        if (!hasCoupons()) {
            return;
        }
        int totalSize = couponInfo.mCouponList.size();
        int numberOfItemsToShow = Math.min(totalSize, couponInfo.mShowSize > 0 ? couponInfo.mShowSize : 2);
        int lastVisible = couponContainer.getChildCount();
        // Only positions below the shown count are checked, and only those with a child at that
        // index that is on screen.
        for (int position = 0; position < numberOfItemsToShow; ++position) {
            final AdBusinessInfo.Coupon couponData = couponInfo.mCouponList.get(position);
            if (position < lastVisible && ViewVisibilityUtils.isShownOnScreen(couponContainer.getChildAt(position))) {
                // The coupon-list report goes out once per coupon id, while reportCouponShown logs
                // on every call.
                logItemOnce(couponData.mCouponId, () -> reportCouponList(couponData));
                reportCouponShown(couponData, position);
            }
        }
    }

    public void addHiddenCoupons() {
        // Rows past the shown count are reported only when expanded is false, the state in which
        // all rows are displayed.
        if (expanded) {
            return;
        }
        if (!hasCoupons()) {
            return;
        }
        int lastVisible = couponContainer.getChildCount();
        int totalSize = couponInfo.mCouponList.size();
        int numberOfItemsToShow = Math.min(totalSize, couponInfo.mShowSize > 0 ? couponInfo.mShowSize : 2);
        for (int position = numberOfItemsToShow; position < couponInfo.mCouponList.size(); ++position) {
            final AdBusinessInfo.Coupon couponData = couponInfo.mCouponList.get(position);
            // A position with no child at that index, or with a row off screen, is skipped.
            if (position >= lastVisible || !ViewVisibilityUtils.isShownOnScreen(couponContainer.getChildAt(position))) {
                continue;
            }
            logItemOnce(couponData.mCouponId, () -> reportCouponList(couponData));
            reportCouponShown(couponData, position);
        }
    }

    public void reportMoreButton(boolean withAnimation) {
        if (!ViewVisibilityUtils.isShownOnScreen(moreContainer)) {
            return;
        }
        if (logger == null) {
            return;
        }
        BusinessLogItem itemParams =
                new BusinessLogItem(couponInfo, BusinessLogItem.Type.COUPON_MORE_BUTTON, 2);
        // withAnimation chooses logAction with an action code instead of a plain log call.
        if (withAnimation) {
            logger.logAction(itemParams, 3);
        } else {
            logger.log(itemParams);
        }
    }

    public final void reportCouponShown(final AdBusinessInfo.Coupon couponData, int position) {
        if (logger == null) {
            return;
        }
        BusinessLogItem itemParams =
                new BusinessLogItem(couponData, position, BusinessLogItem.Type.COUPON, 2);
        logger.logAction(itemParams, 3);
    }

    public final void updateExpanded(boolean newExpanded, boolean isTransitionNeeded) {
        if (!hasCoupons()) {
            return;
        }
        // The expanded state shows mShowMoreDesc with the icon at 0°; the other state shows the
        // collapse text with the icon turned 180°.
        if (newExpanded) {
            moreText.setText(couponInfo.mShowMoreDesc);
            moreIcon.setRotation(0);
        } else {
            moreText.setText(R.string.cs_collapse);
            moreIcon.setRotation(180);
        }
        if (isTransitionNeeded) {
            ValueAnimator animator;
            if (newExpanded) {
                // updateHeight maps the value 1 to collapsedHeight and 0 to expandedHeight, so
                // moving to expanded animates from collapsedHeight down to expandedHeight.
                animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            } else {
                animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            }
            animator.setDuration(300L);
            animator.addUpdateListener(this::updateHeight);
            // On the animated path this method does not set expanded; the target state is handed
            // to CouponAnimatorListener.
            animator.addListener(new CouponAnimatorListener(this, newExpanded));
            animator.start();
        } else {
            ViewGroup.LayoutParams lp = couponContainer.getLayoutParams();
            lp.height = newExpanded ? expandedHeight : collapsedHeight;
            couponContainer.setLayoutParams(lp);
            // Without animation the state changes at once; moving to the non-expanded state posts
            // CouponListToggleEvent on the default bus and reports the revealed rows.
            expanded = newExpanded;
            if (!newExpanded) {
                EventBus.getDefault().post(new CouponListToggleEvent());
            }
            if (!newExpanded) {
                addHiddenCoupons();
            }
        }
    }

    public void updateHeight(ValueAnimator animation) {
        float current = (float) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = couponContainer.getLayoutParams();
        // Linear blend of the two heights. With expandedHeight 438, collapsedHeight 1095 and value
        // 0.5, the height is 438 + (int)(657 × 0.5) = 766.
        lp.height = expandedHeight + (int) ((collapsedHeight - expandedHeight) * current);
        couponContainer.setLayoutParams(lp);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new CouponPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Starts from the base map, which already holds BaseBusinessPresenter's entry, and adds
        // this class's entry.
        Map<Class, Object> objectMap = super.getObjectsByTag(tag);
        if (tag.equals("injector")) {
            objectMap.put(CouponPresenter.class, new CouponPresenterInjector());
        } else {
            objectMap.put(CouponPresenter.class, null);
        }
        return objectMap;
    }

}
