/*
 * Shows a toast and sends a log event after the player finishes preparing following a clarity
 * switch that the user asked for on this detail page. The presenter is registered on the event bus
 * from create to destroy. The prepared listener is attached only while bound, and only when
 * clarity switching is enabled for the photo. A matching ClarityChangeEvent stores the requested
 * mode, raises isSwitching and asks the player holder to switch. The next prepared callback
 * consumes that flag, so the event has to arrive before the player prepares again.
 */
package app.detail.presenter2;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.clarity.ClarityUtils;
import app.detail.player.PlayerHolder;
import app.detail.touch.ClarityChangeEvent;
import app.feed.util.FeedHelper;
import app.log.ClientLogger;
import app.media.PlayerStatsLogger;
import app.page.tab.BaseFragment;
import app.post.EventBusHelper;
import app.util.CommonUtils;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaritySwitchPresenter extends PresenterManager implements InjectorProvider {
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject
    public QPhoto  photo;
    @Inject
    public PlayerHolder playerManager;
    /**
     * Held in one final field so that onUnbind removes the same listener instance that onBind
     * added.
     */
    public final IMediaPlayer.OnPreparedListener onPreparedListener = this::showClaritySwitchToast;
    /**
     * Set by the event handler and cleared by the first prepared callback after it. Without this,
     * every prepare, including the first load, would show the toast.
     */
    public boolean isSwitching;
    /**
     * Mode 0 is treated as automatic: the first toast string, "AUTO" and "fluent_mode". Any other
     * value takes the HD branch.
     */
    public int clarityMode;

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    @Override
    public void onBind() {
        // When switching is disabled, no listener is attached, so no toast is ever shown for this
        // photo.
        if (!ClarityUtils.isClaritySwitchEnabled(photo)) return;
        playerManager.getPlayer().addOnPreparedListener(onPreparedListener);
    }

    @Override
    public void onUnbind() {
	    playerManager.getPlayer().removeOnPreparedListener(onPreparedListener);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClarityChangeEvent event) {
        // Acts only on events for this photo id and for this exact activity instance, compared by
        // hashCode. Another page showing the same photo in a different activity does not switch
        // this player.
        if (StringUtils2.equals((CharSequence) event.photoId, (CharSequence) photo
				                                                   .getPhotoId
				                                                   ()) && event
		                                                                                 .activityHashCode
		    == getActivity().hashCode()) {
            // Set before switchClarity, so a prepare triggered by the switch already sees the
            // flag.
            isSwitching = true;
            clarityMode = event.clarity;
            playerManager.switchClarity(clarityMode);

            PlayerStatsLogger.recordClarity(clarityMode);
        }

    }

    public void showClaritySwitchToast(IMediaPlayer iMediaPlayer) {
        if (isSwitching) {
            // Cleared first, so later prepares of the same player stay silent until another switch
            // event arrives.
            isSwitching = false;
            CommonUtils.showToast((CharSequence) (clarityMode == 0 ? getString(2131697660) :
			    getString(2131697662)));
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "SHOW_SWITCH_SUCCESS_TOAST";
            JSONObject paramsObject = new JSONObject();
            // Example: mode 0 gives clarity "AUTO" and clarity_name "fluent_mode". A nonzero mode
            // gives ClarityUtils.getClarityName(mode, photo) and "hd_mode".
            String clarityNameText = clarityMode == 0 ? "AUTO" : ClarityUtils.getClarityName(clarityMode, photo);
            String clarityName = clarityMode == 0 ? "fluent_mode" : "hd_mode";
            try {
                paramsObject.put("clarity", clarityNameText);
                paramsObject.put("clarity_name", clarityName);
                elementPackage.params = paramsObject.toString();
            } catch (JSONException exception) {
                Logger.log("@crash", exception);
                // When building the JSON fails, the error is logged and the event is still sent,
                // with a null element package.
                elementPackage = null;
            }
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity);
            ClientLogger.logEvent(7, elementPackage, contentPackage, null, null);
        }
    }


	/**
	 * Returns a fresh injector for the "injector" tag and null for every other tag.
	 */
	@Override
	public Object getObjectByTag(String tag) {
		Object object;
		if (tag.equals("injector")) {
			object = new ClaritySwitchInjector();
		} else {
			object = null;
		}
		return object;
	}

	/**
	 * The map always holds one entry keyed by this class, with a null value for any tag other than
	 * "injector".
	 */
	@Override
	public Map<Class, Object> getObjectsByTag(String tag) {
		HashMap<Class, Object> objectList = new HashMap();
		if (tag.equals("injector")) {
			objectList.put(ClaritySwitchPresenter.class, new ClaritySwitchInjector());
		} else {
			objectList.put(ClaritySwitchPresenter.class, null);
		}
		return objectList;
	}
}
