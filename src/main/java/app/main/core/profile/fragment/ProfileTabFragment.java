/*
 * onViewCreated first decides whether the page is the signed-in user's own (no user id argument,
 * or that user's own id) and fills the shared page info. It then creates one presenter manager
 * with the header and count presenters and binds it with the page objects before the profile load
 * starts. On another user's page, each load status of state 2 sets the name and passes the loaded
 * business info to bindBusinessInfo. That method builds each business section's own manager at
 * most once. onDestroyView destroys every manager and releases the load.
 */
package app.main.core.profile.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import app.business.photo.BusinessInfoState;
import app.inject.TaggedObject;
import app.main.core.profile.ProfileStateHolder;
import app.main.core.profile.events.ui.ProfileTabChangeEvent;
import app.page.tab.BaseFragment;
import app.profile.ProfileInjectConfig;
import app.profile.ProfilePageInfo;
import app.profile.business.BusinessInfoPresenter;
import app.profile.counter.PersonalInfoPresenter;
import app.profile.counter.ProfileFollowCountPresenter;
import app.profile.counter.ProfileUserInfoPresenter;
import app.profile.menu.ProfileMorePresenter;
import app.business.clue.entrance.ClueEntrancePresenter;
import app.business.download.AppDownloadPresenter;
import app.business.coupon.CouponBarPresenter;
import app.business.coupon.CouponPresenter;
import app.business.listener.CouponInfoUpdateListener;
import app.business.photo.BusinessInfoRefresher;
import com.yxcorp.gifshow.ad.coupon.model.CouponModel;
import com.kwai.framework.model.user.AdBusinessInfo;
import app.profile.state.ProfileDataSource;
import io.reactivex.subjects.PublishSubject;
import kwai.profile.header.ProfileFloatBtnPresenter;
import mvps.presenter.PresenterManager;

/**
 * The signed-in user's profile page: their name over the photo tabs, with the presenters of the
 * profile's header (avatar, bio, the sheet to copy the ID or edit the profile) and its counts (a tap opens the followers or followings) (fans, followings, likes), loaded from the server. Shown as the "me" tab or as a page of its own;
 * with another user's id (ARG_USER_ID) it is that user's profile, with its more menu.
 */
public class ProfileTabFragment extends BaseFragment {
    /**
     * Argument key for the profile owner's id. Without it, the page is the signed-in user's own.
     */
    public static final String ARG_USER_ID = "userId";
    public final ProfileInjectConfig injectConfig = new ProfileInjectConfig();
    /**
     * Bound to the presenters, and its listeners hear each change of the page's load state.
     */
    public final ProfileStateHolder stateHolder = new ProfileStateHolder();
    /**
     * Sends the photo tab switched to. In this class only showMoments sends on it.
     */
    public final PublishSubject<ProfileTabChangeEvent> tabChangeSubject = PublishSubject.create();
    /** The photo tabs' ids, as the profile's presenters read them: the profile itself, its moments. */
    public static final int TAB_PROFILE = 6;
    public static final int TAB_MOMENTS = 5;
    /**
     * Holds the profile's user, page address and current photo tab. It is bound to the presenters
     * and passed to the moments and business fragments.
     */
    public final ProfilePageInfo pageInfo = new ProfilePageInfo();
    public final BusinessInfoState businessInfo = new BusinessInfoState();
    public PresenterManager presenter;
    /** The business account's offers on the page, once loaded: its app's download card, its forms' entrance. */
    public final PresenterManager downloadPresenter = new PresenterManager();
    public final PresenterManager cluePresenter = new PresenterManager();
    /**
     * Each business manager is final and reused, and its isCreated state is what keeps
     * bindBusinessInfo from building its section twice.
     */
    public final PresenterManager couponPresenter = new PresenterManager();
    public final PresenterManager couponListPresenter = new PresenterManager();
    public final PresenterManager skuTabPresenter = new PresenterManager();
    /** The business items logged as shown on this page (each once). */
    public final java.util.Set<String> businessLoggedItems = new java.util.HashSet<>();
    /**
     * Created in onViewCreated for pageInfo.mUser, bound to the presenters and released in
     * onDestroyView.
     */
    public ProfileDataSource loadState;
    public boolean shownAsTab;

    public void setShownAsTab(boolean shownAsTab) {
        this.shownAsTab = shownAsTab;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_tab_fragment;
    }

    @Override
    public int getPage() {
        return 4;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QCurrentUser me = QCurrentUser.ME;
        String userId = getArguments() == null ? null : getArguments().getString(ARG_USER_ID);
        // Both a null id and the signed-in user's own id count as the own page. For example, with
        // no arguments userId is null and mine is true, while "42" on another user's session gives
        // false. equals runs only after the null check.
        boolean mine = userId == null || userId.equals(me.getId());
        TextView name = view.findViewById(R.id.profile_user_name);
        if (mine) {
            pageInfo.mUser = new User(me.getId(), me.getName(), null, me.getAvatar(), me.getAvatars());
            pageInfo.mPageUrl = "kwai://myprofile";
            // When no one is signed in, the name view is left empty rather than showing the stored
            // name.
            name.setText(me.isLogined() ? me.getName() : "");
        } else {
            // Only the id is known here. The name view is filled later from pageInfo.mUser.mName,
            // either through the name change listener or when the load reaches state 2.
            pageInfo.mUser = new User(userId, null, null, null, null);
            pageInfo.mPageUrl = "kwai://profile/" + userId;
            injectConfig.nameChangeListener = () -> name.setText(pageInfo.mUser.mName);
        }
        // The more button shows only on another user's page, matching the more-menu presenter
        // added below.
        view.findViewById(R.id.profile_more_button).setVisibility(mine ? View.GONE : View.VISIBLE);
        presenter = new PresenterManager();
        // the page opens on its profile tab; another user's shows the follow float button there
        pageInfo.mPhotoTabId = TAB_PROFILE;
        if (!mine) {
            presenter.add(new ProfileMorePresenter());
            presenter.add(new ProfileFloatBtnPresenter());
        }
        presenter.add(new BusinessInfoPresenter());
        presenter.add(new PersonalInfoPresenter());
        presenter.add(new ProfileFollowCountPresenter());
        presenter.add(new ProfileUserInfoPresenter());
        presenter.create(view);
        // The load is built after create but before bind, because bind hands it to the presenters
        // under PROFILE_LOAD_STATE.
        loadState = new ProfileDataSource(pageInfo.mUser);
        // The user object is bound both on its own and inside pageInfo. The font is read from the
        // app's assets each time the view is created.
        presenter.bind(pageInfo, injectConfig, stateHolder, businessInfo, pageInfo.mUser, new TaggedObject("TAB_CHANGE_EVENT", tabChangeSubject),
                new TaggedObject("FRAGMENT", this), new TaggedObject("PROFILE_LOAD_STATE", loadState),
                new TaggedObject("DIN_FONT_TYPEFACE", Typeface.createFromAsset(view.getContext().getAssets(), "alte-din.ttf")));
        if (!mine) {
            // Other states pass through with no effect. Each later status of 2 calls
            // bindBusinessInfo again, which is why its sections check isCreated.
            loadState.observeStatus().filter(status -> status.state == 2)
                    .subscribe(status -> {
                        name.setText(pageInfo.mUser.mName);
                        bindBusinessInfo(view, loadState.businessInfo);
                    });
        }
        // A signed-out visitor can still load another user's profile. The own page loads only when
        // signed in, and it never calls bindBusinessInfo.
        if (me.isLogined() || !mine) {
            loadState.load();
        }
        // Each tap builds a new moments fragment and swaps it in.
        view.findViewById(R.id.profile_moment_tab).setOnClickListener(v -> showMoments());
    }

    /** The moments tab: the user's moments under the header (the owner's own with the owner's header). */
    public void showMoments() {
        // The tab id is set before the event is sent, so a subscriber that reads pageInfo already
        // sees the moments tab.
        pageInfo.mPhotoTabId = TAB_MOMENTS;
        tabChangeSubject.onNext(new ProfileTabChangeEvent(TAB_MOMENTS));
        app.moment.list.MomentListFragment moments = app.helper.CommonHelper.containsCurrentUserId(pageInfo.mUser.getId())
                ? new app.moment.list.OwnerMomentFragment() : new app.moment.list.MomentListFragment();
        moments.setPhotoParam(new app.profile.PhotoParam(pageInfo.mUser, pageInfo));
        // replace removes whatever the container held and commitNow runs at once, so repeated taps
        // leave only the newest list.
        getChildFragmentManager().beginTransaction().replace(R.id.profile_moment_container, moments).commitNow();
    }

    /**
     * Shows a business account's photos tab (the photos that mention it), app download card, its forms' entrance and its
     * coupon bar, each when it has them.
     */
    public void bindBusinessInfo(View view, @Nullable AdBusinessInfo info) {
        // Null info, such as a profile without business data, leaves every section as it is.
        if (info == null) {
            return;
        }
        // The container's current fragment is the guard, so later calls skip it once the photo
        // fragment is added. commitAllowingStateLoss lets this run from the load callback even
        // after the fragment's state has been saved.
        if (getChildFragmentManager().findFragmentById(R.id.business_photo_tab_container) == null) {
            view.findViewById(R.id.business_photo_tab_container).setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().add(R.id.business_photo_tab_container,
                    new app.business.photo.PhotoShowFragment().attach(this, new app.core.main.profile.fragment.ProfileParam(pageInfo)))
                    .commitAllowingStateLoss();
        }
        // This section is built only on the first load that has conversion info. A later load with
        // new data does not rebind a section already created.
        if (info.mConversion != null && info.mConversion.mConversionInfo != null && !downloadPresenter.isCreated()) {
            View card = view.findViewById(R.id.business_download_card);
            card.setVisibility(View.VISIBLE);
            downloadPresenter.add(new AppDownloadPresenter());
            downloadPresenter.create(card);
            downloadPresenter.bind(pageInfo.mUser, info.mConversion);
        }
        // A null or empty clue list counts as no clues, and the entrance stays hidden.
        if (info.mClueInfo != null && info.mClueInfo.mClueList != null && !info.mClueInfo.mClueList.isEmpty()
                && !cluePresenter.isCreated()) {
            View entrance = view.findViewById(R.id.business_clue_entrance);
            entrance.setVisibility(View.VISIBLE);
            cluePresenter.add(new ClueEntrancePresenter());
            cluePresenter.create(entrance);
            cluePresenter.bind(info.mClueInfo, new TaggedObject("DATA_USER_PROFILE", pageInfo.mUser.getId()));
        }
        // The listener set starts empty and is shared with the presenters under its tag. refresh
        // runs after bind, so anything registered during bind hears the first coupon info.
        if (info.mCouponInfo != null && info.mCouponInfo.mAdCouponBar != null && !couponPresenter.isCreated()) {
            view.findViewById(R.id.profile_header_coupon_layout).setVisibility(View.VISIBLE);
            java.util.Set<CouponInfoUpdateListener> listeners = new java.util.LinkedHashSet<>();
            BusinessInfoRefresher refresher = new BusinessInfoRefresher(listeners);
            couponPresenter.add(new CouponPresenter());
            couponPresenter.add(new CouponBarPresenter());
            // Unlike the other sections, the coupon presenters are created on the whole page view.
            couponPresenter.create(view);
            couponPresenter.bind(new CouponModel(info.mCouponInfo, new java.util.HashMap<>()), refresher,
                    new TaggedObject("BUSINESS_COUPON_INFO_UPDATE_LISTENERS", listeners), new TaggedObject("BUSINESS_FUNCTION_BANNER_LAYOUT_TYPE", 1));
            refresher.refresh(info.mCouponInfo);
        }
        // An empty coupon list is treated like a missing one.
        if (info.mCouponList != null && info.mCouponList.mCouponList != null && !info.mCouponList.mCouponList.isEmpty()
                && !couponListPresenter.isCreated()) {
            View list = view.findViewById(R.id.business_coupon_list_layout);
            list.setVisibility(View.VISIBLE);
            couponListPresenter.add(new app.profile.business.CouponPresenter());
            couponListPresenter.create(list);
            // The coupon list and the SKU tab both get the same businessLoggedItems set under the
            // same tag, so they see one shared record of logged items.
            couponListPresenter.bind(pageInfo.mUser, info.mCouponList, new app.profile.ProfilePageContext(loadState),
                    new app.commercial.logger.BusinessItemLogger(pageInfo.mUser.getId()),
                    new TaggedObject("BUSINESS_LOGGED_ITEM_LIST", businessLoggedItems));
        }
        if (info.mSkuTab != null && !skuTabPresenter.isCreated()) {
            View tabs = view.findViewById(R.id.business_sku_tab_layout);
            tabs.setVisibility(View.VISIBLE);
            androidx.recyclerview.widget.RecyclerView goods = tabs.findViewById(R.id.recycler_view_id);
            // A RecyclerView lays out nothing without a layout manager, so a vertical linear one
            // is set before the adapter.
            goods.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
            app.sku.tab.adapter.HotRecommendAdapter adapter = new app.sku.tab.adapter.HotRecommendAdapter();
            // Without an origin tab, the adapter is attached with no list set.
            if (info.mSkuTab.getOriginTab() != null) {
                adapter.setList(info.mSkuTab.getOriginTab().getHotRecommendItemList());
            }
            goods.setAdapter(adapter);
            skuTabPresenter.add(new app.sku.tab.ui.SkuTabPresenter());
            skuTabPresenter.create(tabs);
            skuTabPresenter.bind(info.mSkuTab, pageInfo.mUser, bus.event.core.EventDispatcher.shared(),
                    new TaggedObject("BUSINESS_LOGGED_ITEM_LIST", businessLoggedItems));
        }
    }

    /** Whether the page takes the back key (shown as the "me" tab); it has nothing to close. */
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Destroys the header manager and every business manager, whether or not bindBusinessInfo
        // built its section, and then releases the load the presenters were bound to.
        presenter.destroy();
        downloadPresenter.destroy();
        cluePresenter.destroy();
        couponPresenter.destroy();
        couponListPresenter.destroy();
        skuTabPresenter.destroy();
        loadState.release();
        super.onDestroyView();
    }
}
