/*
 * Reads the device's last known location and writes the outcome to a debug log as a Base64-encoded
 * string of parameters. The GPS provider is tried first, then the network provider. A failure is
 * logged with the attempt number and start time. A found location is logged with its coordinates,
 * provider and response time, and only then is the attempt counter advanced. When no provider is
 * enabled or none has a cached fix, nothing is logged.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;

import app.post.ParamsBuilder;
import app.helper.CommonHelper;
import app.runtime.AppConfig;
import app.utility.StringUtils2;

import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicInteger;

public class LocationRequester {

    /**
     * Attempt number written into each log entry. It starts at 1 and grows only after a successful
     * read.
     */
    public AtomicInteger requestCount = new AtomicInteger(1);
    public long requestStartTime = 0;

    public static void logDebugInfo(String action, String value) {
        // Null or empty payloads are dropped without logging.
        if (StringUtils2.isEmpty(value)) {
            return;
        }
        // Flag 2 is `Base64.NO_WRAP`, so the encoded payload stays on a single line.
        CommonHelper.logStringsI(action, Base64.encodeToString(value.getBytes(Charset.defaultCharset()), 2), "RoamCityDebugLog==");
    }

    public void requestLocation() {
        requestStartTime = System.currentTimeMillis();
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) AppConfig.getApplication().getSystemService(Context.LOCATION_SERVICE);

            // A missing service is turned into an exception so that it goes through the same
            // failure logging as any other error.
            if(null == locationManager) { throw new NullPointerException("null of location manager"); }

            if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // Network is used only when GPS is disabled or has no cached fix.
            if(null == location) {
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (Throwable t) {
            String message = t.getMessage();
            ParamsBuilder builder = new ParamsBuilder();
            // `get` is used rather than `getAndIncrement`, so a failed attempt does not use up a
            // count number.
            builder.params.put("count", requestCount.get());
            builder.params.put("requestTime", requestStartTime);
            builder.params.put("err_msg", StringUtils2.nullToEmpty(message));
            logDebugInfo("9.onRequestLocationFailed", builder.build());
        }
        if (null != location) {
            long startTime = requestStartTime;
            long responseTime = System.currentTimeMillis();

            ParamsBuilder builder = new ParamsBuilder();
            // This is the only place the counter advances. For example, after a failure and then a
            // success, both entries carry count 1 and the next attempt carries 2.
            builder.params.put("count", requestCount.getAndIncrement());
            builder.params.put("requestTime", startTime);
            builder.params.put("responseTime", responseTime);
            builder.params.put("longitude", location.getLongitude());
            builder.params.put("latitude", location.getLatitude());
            builder.params.put("provider", StringUtils2.nullToEmpty(location.getProvider()));
            builder.params.put("extras", StringUtils2.nullToEmpty(location.toString()));
            logDebugInfo("8.onReceiveLocation", builder.build());
        }
    }

}
