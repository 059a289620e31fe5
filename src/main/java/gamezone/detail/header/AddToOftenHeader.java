/*
 * Drives the header of a game detail page. On bind it sizes the status-bar spacer, sets the
 * collapsed title and shows or hides the add-to-often button, logging a show event when the button
 * is shown. It then follows app bar scrolling to show the title only once the header has scrolled
 * away. A button click posts a GameRemovedEvent for the injected game on the default EventBus. A
 * matching TabRefreshEvent that lists this game among the interest games logs a click and either
 * finishes the activity or opens the game home page. EventBus registration spans onCreate to
 * onDestroy, while the offset listener spans onBind to onUnbind.
 */
package gamezone.detail.header;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gamezone.gamedetail.GzoneGameDetailActivity;
import com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamezone.GameZonePlugin;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;
import com.yxcorp.gifshow.widget.KwaiActionBar;

import app.post.ResourceHelper;
import app.view.util.AppUtils;
import app.availability.PluginManager;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.GameZoneBaseTabFragment;
import gamezone.detail.videotab.GameZoneGameFragment;
import app.gamezone.event.GameRemovedEvent;
import app.gamezone.event.TabRefreshEvent;
import framework.ui.DpUtils;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.JsonObject;
import org.greenrobot.eventbus.EventBus;

public class AddToOftenHeader extends PresenterManager implements Injector, InjectorProvider {
    // extra scroll distance past the header bar before the title is shown
    public static final int TITLE_SHOW_OFFSET = ResourceHelper.dip2px(20.0F);
    public View addToOftenButton;
    @Inject
    public GameZoneGameFragment detailContext;
    public AppBarLayout appBarLayout;
    public KwaiActionBar actionBar;
    public View headerContainer;
    public TextView headerBar;
    @Inject
    public GameZoneModels.GameInfo gameInfo;
    /**
     * Decides both whether the add-to-often button is visible and whether its show event is
     * logged.
     */
    @Inject("GAME_DETAIL_SHOW_ADD_GAME_TAG")
    public boolean showAddGameTag;
    /**
     * Kept in a field so the exact instance added in onBind is the one removed in onUnbind; a
     * second method reference would be a different object and the removal would not match it.
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener = this::onAppBarOffsetChanged;
    public TextView titleText;

    @Override
    public void onBind() {
        // Below Marshmallow the spacer keeps its layout height and visibility; from Marshmallow on
        // it takes exactly the status bar height and is shown.
        if (AppUtils.isMarshmallowOrLater()) {
            this.headerContainer.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());
            this.headerContainer.setVisibility(View.VISIBLE);
        }
        this.titleText.setText(this.gameInfo.mGameName);
        // INVISIBLE rather than GONE keeps the title's layout space, so toggling it during
        // scrolling does not shift the action bar contents.
        this.titleText.setVisibility(View.INVISIBLE);
        this.actionBar.setNavigationIcon(DpUtils.getStateDrawable(2131236050, 2131236045));
        if (this.showAddGameTag) {
            this.addToOftenButton.setVisibility(View.VISIBLE);
            ClientEvent.ElementPackage elementPackage = GameZoneRouter.createElementPackage("SHOW_SYDABEX_ADDTO_OFTEN", 0);
            JsonObject params = new JsonObject();
            params.addProperty("game_id", this.gameInfo.mGameId);
            // nullToEmpty keeps the game_name property a string even when the game has no name;
            // the same pairing is built again for the click event in oEvent.
            params.addProperty("game_name", StringUtils2.nullToEmpty(this.gameInfo.mGameName));
            elementPackage.params = params.toString();
            GameZoneRouter.logShowEvent(6, elementPackage, null, null);
        } else {
            this.addToOftenButton.setVisibility(View.GONE);
        }
        this.appBarLayout.addOnOffsetChangedListener(this.offsetListener);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        this.appBarLayout.removeOnOffsetChangedListener(this.offsetListener);
    }

    /**
     * verticalOffset is 0 when fully expanded and grows negative as the bar collapses, so its
     * absolute value is the scrolled distance. With a 120 px headerBar and TITLE_SHOW_OFFSET of 60
     * px the threshold is 180: an offset of -200 shows the title, and -150 hides it again.
     * Visibility is written only when it actually changes.
     */
    public void onAppBarOffsetChanged(AppBarLayout layout, int verticalOffset) {
        if (Math.abs(verticalOffset) >= this.headerBar.getHeight() + TITLE_SHOW_OFFSET) {
            if (this.titleText.getVisibility() != View.VISIBLE) {
                this.titleText.setVisibility(View.VISIBLE);
            }
        } else if (this.titleText.getVisibility() == View.VISIBLE) {
            this.titleText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // The stored reference is used for visibility in onBind; the click handler is attached
        // through a second lookup and skipped when the layout has no such view.
        this.addToOftenButton = view.findViewById(2131299681);
        this.actionBar = (KwaiActionBar) view.findViewById(2131309341);
        this.headerBar = (TextView) view.findViewById(2131299939);
        this.titleText = (TextView) view.findViewById(2131299385);
        this.headerContainer = view.findViewById(2131308458);
        this.appBarLayout = (AppBarLayout) view.findViewById(2131299340);
        View.OnClickListener clickListener = this::onAddToOftenClick;
        View findViewById = view.findViewById(2131299681);
        if (findViewById != null) {
            findViewById.setOnClickListener(clickListener);
        }
    }

    public void onAddToOftenClick(View view) {
        // Posting the event is all the click does here; this presenter's own follow-up comes only
        // through oEvent when a TabRefreshEvent arrives.
        EventBus.getDefault().post(new GameRemovedEvent(this.gameInfo));
    }

    @Override
    public Object getObjectByTag(String str) {
        // Each "injector" request builds a new AddToOftenHeaderInjector; every other tag yields
        // null.
        if (str.equals("injector")) {
            return new AddToOftenHeaderInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The returned map always has an AddToOftenHeader key, holding a new injector for
        // "injector" and null for any other tag.
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(AddToOftenHeader.class, new AddToOftenHeaderInjector());
            return hashMap;
        }
        hashMap.put(AddToOftenHeader.class, null);
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oEvent(TabRefreshEvent tabRefreshEvent) {
        // Ignored unless the host activity is still usable and is a GzoneGameDetailActivity, since
        // the handler finishes or starts activities from it.
        if (ResourceHelper.isActivityAvailable(getActivity()) && (getActivity() instanceof GzoneGameDetailActivity)) {
            if (tabRefreshEvent.success && tabRefreshEvent.interestChanged) {
                GzoneHomeNavigationGameResponse gameZoneHomeNavigationGameResponse = tabRefreshEvent.response;
                // Reacts only to a successful refresh that changed interests and whose interest
                // list contains this game by GameInfo equality; a null response or null list does
                // nothing.
                if (gameZoneHomeNavigationGameResponse != null && gameZoneHomeNavigationGameResponse.mInterestGames != null && gameZoneHomeNavigationGameResponse.mInterestGames.contains(this.gameInfo)) {
                    boolean finishPage = tabRefreshEvent.finishPage;
                    ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                    elementPackage.action2 = "CLICK_SYDABEX_ADDTO_OFTEN";
                    JsonObject params = new JsonObject();
                    params.addProperty("game_id", this.gameInfo.mGameId);
                    params.addProperty("game_name", StringUtils2.nullToEmpty(this.gameInfo.mGameName));
                    elementPackage.params = params.toString();
                    GameZoneRouter.logClickEvent(1, elementPackage, null, null);
                    // With finishPage set the detail page simply closes, and the return skips
                    // building the home page intent.
                    if (finishPage) {
                        getActivity().finish();
                        return;
                    }
                    // The home page is opened with this game and fromAddGame set, reusing the page
                    // source of the injected tab fragment.
                    GameZonePlugin.HomePageParams homePageParams = new GameZonePlugin.HomePageParams(((GameZoneBaseTabFragment) this.detailContext).getPageSource());
                    homePageParams.gameInfo = this.gameInfo;
                    homePageParams.fromAddGame = true;
                    Intent intent = PluginManager.get(GameZonePlugin.class).buildGameHomePageIntent(getActivity(), homePageParams);
                    getActivity().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
