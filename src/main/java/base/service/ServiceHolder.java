/*
 * Supplies the ad SDK with the app's context and with a provider of the user and device values its
 * requests carry. The provider reads each value on every call: the login state, the channel from
 * AppConfig, and the location from the processor's current player config. Callers reach the one
 * ServiceHolder through Holder.INSTANCE.
 */
package base.service;

import android.content.Context;

import com.kwai.framework.model.user.QCurrentUser;

import app.params.UserInfoHolder;
import app.player.config.PlayerConfig;
import app.runtime.AppConfig;
import app.service.config.ProcessorConfig;

/** The app's services for the ad SDK: the user and device values its requests carry, and the context. */
public final class ServiceHolder {
    /**
     * INSTANCE is built the first time Holder is used, because the JVM initializes a nested class
     * lazily.
     */
    public static final class Holder {
        public static final ServiceHolder INSTANCE = new ServiceHolder();
    }

    /**
     * Typed as Object, so callers must cast it to UserInfoHolder before they call its getters.
     */
    public Object mProvider = new UserInfoHolder() {
        @Override
        public String getUserId() {
            // A logged-out user gives an empty id rather than a stale one.
            return QCurrentUser.ME.isLogined() ? QCurrentUser.ME.getId() : "";
        }

        @Override
        public String getOriginChannel() {
            return AppConfig.sChannel;
        }

        @Override
        public String getDeviceIdTag() {
            return "";
        }

        @Override
        public String getApp() {
            return "0";
        }

        @Override
        public String getLatitude() {
            // There is no player config until the processor has one, so each location getter
            // returns "" while it is null.
            PlayerConfig place = ProcessorConfig.getInstance().getPlayerConfig();
            return place == null ? "" : String.valueOf(place.mLatitude);
        }

        @Override
        public String getLongitude() {
            PlayerConfig place = ProcessorConfig.getInstance().getPlayerConfig();
            return place == null ? "" : String.valueOf(place.mLongitude);
        }
    };

    public Context getContext() {
        return AppConfig.getAppContext();
    }
}
