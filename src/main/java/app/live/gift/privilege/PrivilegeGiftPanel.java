/*
 * Privilege tab of the live gift panel. loadGiftData requests the privilege gift list for the
 * current stream, keeps the subscription in disposables and routes results to the privilege
 * consumers. updatePrivilegeGifts fills the adapter from such a response using the stream's
 * privilege gift parameter. The provided pager panel loads data when a page is shown and forwards
 * item and link clicks back to this panel. showGiftPrompt opens a web dialog held in giftDialog
 * until onDialogDismiss clears it, and onGiftLimitClick runs a limit runnable in portrait
 * orientation and logs the popup click.
 */
package app.live.gift.privilege;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.KwaiDialogFragment;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.core.show.gift.PrivilegeGiftListResponse;
import com.kuaishou.live.core.show.gift.adapter.LiveGiftItemBaseAdapter;
import com.smile.gifshow.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.base.gifshow.dialog.WebDialogFragment;
import app.log.ClientLogger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.kwai.library.widget.adapter.MutableListAdapter;
import app.dialog.PopupDialog;
import live.base.api.LiveApi;
import app.live.util.LiveUtils;
import app.live.core.show.basic.web.WebDialogHelper;
import app.live.core.show.play.gift.GiftPanelPromptHolder;
import app.live.core.show.play.gift.PrivilegeGiftResponseAction;
import app.live.core.show.play.gift.adapter.GiftPanelAdapter;
import app.live.core.show.play.gift.adapter.GiftPanelListener;
import app.live.core.show.play.gift.box.panel.tab.GiftPanelController;
import app.live.core.show.play.gift.box.panel.tab.GiftPanelState;
import app.live.core.show.play.gift.box.panel.tab.GiftType;
import app.live.core.show.play.gift.box.panel.tab.data.GiftDataSource;
import app.live.core.show.play.gift.box.panel.tab.data.PrivilegeDataSourceInjector;
import app.live.core.show.play.gift.box.panel.tab.page.base.BaseGiftPanel;
import app.network.rx.response.ResponseHelper;
import mvps.Injector;
import app.inject.InjectorProvider;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.annotation.Nonnull;

@WholeView
public class PrivilegeGiftPanel extends BaseGiftPanel implements Injector, InjectorProvider {

    @Inject
    public PrivilegeDataSourceInjector dataSource;


    /**
     * Must stay declared above privilegePanel. That initializer calls getGiftAdapter(), which
     * builds the adapter with this listener; declared later, it would still be null.
     */
    public final GiftPanelListener dialogListener = new PrivilegeGiftListener(this);

    /**
     * An anonymous subclass, so page and click callbacks reach this panel through
     * PrivilegeGiftPanel.this.
     */
    @Provider
    public final AbstractGiftPanel privilegePanel = new AbstractGiftPanel(pager, getGiftAdapter()) {
        @Override
        public void onPageShown(boolean forceReload) {
            // Loads when a reload is forced or when this panel has not loaded yet; otherwise the
            // current list is kept.
            if (forceReload || !PrivilegeGiftPanel.this.loaded) {
                PrivilegeGiftPanel.this.loadGiftData();
            }
        }

        @Override
        public void onGiftItemClick() {
            View itemView = ((LiveGiftItemBaseAdapter) pagerAdapter).selectedView;
            PrivilegeGiftPanel.this.handleGiftItemClick();
        }

        @Override
        public void onLinkClick() {
            PrivilegeGiftPanel.this.openGiftLink("live_privilege_gift");
        }
    };

    /**
     * The open prompt dialog. showGiftPrompt sets it, and onDialogDismiss sets it back to null
     * when the dialog's dismiss listener fires.
     */
    public WebDialogFragment giftDialog;

    public void onDialogDismiss(DialogInterface dialog) {
        giftDialog = null;
    }

    /**
     * Replaces every adapter item in one setItems call. The response builds the item list from the
     * stream's privilege gift parameter.
     */
    public void updatePrivilegeGifts(PrivilegeGiftListResponse response) throws Exception {
        GiftPanelAdapter adapter = getGiftAdapter();
        ((MutableListAdapter) adapter).setItems(response.getPrivilegeGiftPanelItems(callerContext.liveBasicContext.getPrivilegeGiftParam()));
        onGiftListUpdated();
    }

    public void showGiftPrompt(GiftPanelPromptHolder promptHolder) {
        // Returns without showing anything when the context, activity, holder or its prompt info
        // is missing. In that case giftDialog keeps its previous value.
        if (getContext() == null || getActivity() == null || promptHolder == null) {
            return;
        }

        if (promptHolder.mGiftPanelItemPromptInfo == null) {
            return;
        }
        // The dialog is 80% of the screen height, truncated to int: a 2000 px screen gives 1600.
        int dialogHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.8f);
        // A null link is passed as an empty string. The dismiss listener is attached through the
        // KwaiDialogFragment field only after the dialog has been returned.
        giftDialog = WebDialogHelper.showWebDialog(
                getContext(),
                callerContext.liveBasicContext.getFragment().getChildFragmentManager(),
                StringUtils2.nullToEmpty(promptHolder.mGiftPanelItemPromptInfo.mGiftItemHintActionInfo.mLink),
                "live-privilege-gift-activity", "live-privilege-gift-activity_fragment", dialogHeight, "3",
                callerContext, null, 0, 0f
        );
        ((KwaiDialogFragment) giftDialog).onDismissListener = new PrivilegeDialogListener(this);
    }

    /**
     * Hands GiftLimitRunnable to LiveUtils.runWithPortraitOrientation. The click is logged right
     * after that call returns, tagged with the stream's live stream package.
     */
    public void onGiftLimitClick(GiftPanelPromptHolder promptHolder, PopupDialog popupDialog, View view) {
        LiveUtils.runWithPortraitOrientation(getActivity(),
                new GiftLimitRunnable(this, promptHolder),
                this, 100);

        ClientContent.LiveStreamPackage liveStreamPackage = callerContext.liveBasicContext.getLiveStreamPackage();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "ACTIVE_GIFT_LIMIT_POPUP";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.liveStreamPackage = liveStreamPackage;
        ClientLogger.logElementEvent(1, elementPackage, contentPackage);
    }

    @Override
    @Nonnull
    public GiftPanelAdapter getGiftAdapter() {
        // Created once and then reused. The first call comes from the privilegePanel field
        // initializer and fixes dialogListener as the adapter's listener.
        if (giftAdapter == null) {
            giftAdapter = new GiftPanelAdapter(dialogListener);
        }
        return giftAdapter;
    }

    @Override
    public int getPanelLayoutId() {
        return 2131306665;
    }

    @Override
    public String getPanelTag() {
        return "PRIVILEGE_PANEL";
    }


    @Override
    public GiftDataSource getDataSource() {
        return dataSource;
    }

    @Override
    public GiftType getGiftType() {
        return GiftType.PrivilegeGift;
    }

    @Override
    public int getTabViewId() {
        return R.id.live_gift_privilege_button;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // equals is called on tag, so tag must be non-null. Each call builds a fresh injector or
        // provider, and any other tag returns null.
        if (tag.equals("injector")) {
            return new PrivilegeInjector();
        } else if (tag.equals("provider")) {
            return new PrivilegeProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Adds this class's entry to the map built by the base class. For an unrecognised tag the
        // key is still added, mapped to null.
        Map<Class, Object> objectMap = super.getObjectsByTag(tag);
        if (tag.equals("injector")) {
            objectMap.put(PrivilegeGiftPanel.class, new PrivilegeInjector());
        } else if (tag.equals("provider")) {
            objectMap.put(PrivilegeGiftPanel.class, new PrivilegeProvider());
        } else {
            objectMap.put(PrivilegeGiftPanel.class, null);
        }
        return objectMap;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadGiftData() {
        // Does nothing when loading is not allowed.
        if (!isLoadAllowed()) return;

        GiftPanelController controller = presenter.controller;
        String liveStreamId = callerContext.liveBasicContext.getLiveStreamId();
        // The request goes out only when the controller's GiftPanelState already holds data.
        // PrivilegeGiftResponseAction runs on each mapped response, and the subscription is added
        // to disposables so the panel keeps hold of it.
        if (((GiftPanelState) controller).data != null) {
            Disposable disposable = ResponseHelper.mapResponse(LiveApi.get().getPrivilegeGiftList(liveStreamId))
                    .doOnNext(PrivilegeGiftResponseAction.INSTANCE)
                    .subscribe(new PrivilegeGiftListConsumer(this), new PrivilegeGiftErrorConsumer(this));
            disposables.add(disposable);
            return;
        }
        throw null;
    }

}
