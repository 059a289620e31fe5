/*
 * Shows a toast and logs a success event once the feed player has finished reloading after a
 * clarity switch for this photo. A ClarityChangeEvent for the same photo and activity sets
 * switchPending, stores the clarity and reloads the play module from its current position. The
 * next prepared callback from the player then consumes that flag. The controller stays on the
 * event bus from onCreate to onDestroy, while its prepared listener is attached only during a
 * binding and only for photos that support clarity switching.
 */
package feed.share.prepared;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.autoplay.video.VideoAutoPlayPlayModule;
import com.yxcorp.gifshow.entity.QPhoto;

import app.post.EventBusHelper;
import app.detail.clarity.ClarityUtils;
import app.detail.touch.ClarityChangeEvent;
import app.media.PlayerStatsLogger;
import app.log.ClientLogger;
import app.feed.util.FeedHelper;
import app.utility.StringUtils2;
import app.core.utility.Logger;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;
import base.media.PlayerWrapper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ClarityPrepareController extends PresenterManager implements InjectorProvider {

    @Inject
    public QPhoto photo;

    @Inject("FOLLOW_FEEDS_PLAYER_MODULE")
    public VideoAutoPlayPlayModule playModule;

    /**
     * Kept in one field so onUnbind removes the same listener object that onBind added; a fresh
     * method reference would be a different object and would not match.
     */
    public final IMediaPlayer.OnPreparedListener preparedListener = this::onPrepared;
    /**
     * Clarity from the last matching event; 0 drives the "AUTO"/fluent branch of the toast and
     * log.
     */
    public int clarity;
    /**
     * Set by a matching clarity event and cleared by the next onPrepared, so prepares without a
     * switch show no toast.
     */
    public boolean switchPending;

    @Override
    public void onBind() {
        // Photos without switch support never get the listener, so their clarity events still
        // reload the player but produce no toast or log.
        if (!ClarityUtils.isClaritySwitchSupported(this.photo)) {
            return;
        }
        ((PlayerWrapper) this.playModule.player).addOnPreparedListener(this.preparedListener);
    }

    @Override
    public void onCreate() {
        // Registration spans the controller's whole life, independent of bind and unbind.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        ((PlayerWrapper) this.playModule.player).removeOnPreparedListener(this.preparedListener);
    }

    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (this.switchPending) {
            this.switchPending = false;
            // Clarity 0 picks one toast string; every other value picks the second.
            CommonUtils.createToast(this.clarity == 0 ? getString(2131697660) : getString(2131697662));
            QPhoto qPhoto = this.photo;
            int i = this.clarity;
            ClientEvent.ElementPackage clientEvent$ElementPackage = new ClientEvent.ElementPackage();
            clientEvent$ElementPackage.action2 = "SHOW_SWITCH_SUCCESS_TOAST";
            JSONObject jSONObject = new JSONObject();
            // Example: clarity 0 logs clarity "AUTO" with name "fluent_mode"; any other value logs
            // ClarityUtils' value for it with name "hd_mode".
            String str = i == 0 ? "AUTO" : ClarityUtils.getClarityValue(i, qPhoto);
            String str2 = i == 0 ? "fluent_mode" : "hd_mode";
            try {
                jSONObject.put("clarity", str);
                jSONObject.put("clarity_name", str2);
                clientEvent$ElementPackage.params = jSONObject.toString();
            } catch (JSONException e) {
                Logger.error("@crash", e);
                // If building the JSON fails, the element package becomes null, yet the event is
                // still logged with the content package.
                clientEvent$ElementPackage = null;
            }
            ClientContent.ContentPackage clientContent$ContentPackage = new ClientContent.ContentPackage();
            clientContent$ContentPackage.photoPackage = FeedHelper.toPhotoPackage(qPhoto.mEntity);
            ClientLogger.logEventWithExtras(7, clientEvent$ElementPackage, clientContent$ContentPackage, null, null);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new ClarityPrepareControllerInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(ClarityPrepareController.class, new ClarityPrepareControllerInjector());
        } else {
            hashMap.put(ClarityPrepareController.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClarityChangeEvent clarityChangeEvent) {
        // Both the photo id and the activity hash must match, so the same photo open in another
        // activity is not switched here.
        if (StringUtils2.isEqual((CharSequence) clarityChangeEvent.photoId, (CharSequence) this.photo.getPhotoId()) && clarityChangeEvent.activityHash == getActivity().hashCode()) {
            this.switchPending = true;
            int i = clarityChangeEvent.clarity;
            this.clarity = i;
            // Reload at the chosen clarity, resuming from the current position
            VideoAutoPlayPlayModule videoAutoPlayPlayModule = this.playModule;
            // The current position is read before reload so playback resumes where it was, and
            // clarity is set before reload so the reload uses it.
            videoAutoPlayPlayModule.resumePosition = ((PlayerWrapper) videoAutoPlayPlayModule.player).getCurrentPosition();
            videoAutoPlayPlayModule.clarity = i;
            videoAutoPlayPlayModule.reload();
            PlayerStatsLogger.recordClarity(i);
        }
    }
}
