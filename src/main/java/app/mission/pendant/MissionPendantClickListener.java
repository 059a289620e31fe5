/*
 * Handles a tap on a mission pendant. It picks a destination URL from the mission's completion
 * state, logs the click with the mission and its current count, and opens the URL through the
 * app's URI router when one was chosen.
 */
package app.mission.pendant;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.pendant.widget.AdsorbedPendant;

import app.widget.BaseClickListener;
import app.ad.log.ExpTagHelper;
import app.mission.model.MissionInfo;
import app.log.ClientLogger;
import app.singleton.SingletonRegistry;
import app.utility.StringUtils2;
import app.framework.router.UriRouter;

import javax.annotation.Nonnull;

public class MissionPendantClickListener extends BaseClickListener {
    /**
     * Supplied non-null at construction and read on every click.
     */
    public final MissionInfo missionInfo;

    public MissionPendantClickListener(@Nonnull MissionInfo missionInfo) {
        this.missionInfo = missionInfo;
    }

    @Override // app.widget.BaseClickListener
    public void doClick(View view) {
        String str;
        // A complete mission uses its complete URL and an unfinished one uses its in-progress URL.
        // An empty URL for the current state leaves str null, so the tap is only logged.
        if (!isMissionComplete() || StringUtils2.isEmpty((CharSequence) this.missionInfo.mTaskCompleteUrl)) {
            str = null;
        } else {
            str = this.missionInfo.mTaskCompleteUrl;
        }
        if (!isMissionComplete() && !StringUtils2.isEmpty((CharSequence) this.missionInfo.mTaskInProgressUrl)) {
            str = this.missionInfo.mTaskInProgressUrl;
        }
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "MISSION_PENDANT";
        // Logging happens before navigation and whether or not a URL was found; the phase is
        // "FINISH" or "START".
        elementPackage.params = ExpTagHelper.buildParams(this.missionInfo, isMissionComplete() ? "FINISH" : "START", this.missionInfo.mCurrentCount);
        ClientLogger.logClick(1, elementPackage, null);
        if (str != null) {
            AdsorbedPendant.u = false;
            Intent intent = SingletonRegistry.get(UriRouter.class).createIntent(view.getContext(), Uri.parse(str));
            // If the router yields no intent, nothing is started.
            if (intent != null) {
                view.getContext().startActivity(intent);
            }
        }
    }

    public final boolean isMissionComplete() {
        return this.missionInfo.isTaskComplete();
    }
}
