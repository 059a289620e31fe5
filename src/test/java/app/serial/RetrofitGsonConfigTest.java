/*
 * Checks that the shared Gson instance drops fields of the sync types, writes NaN as is and leaves
 * HTML characters unescaped, by serializing one object holding each kind.
 */
package app.serial;

import static org.junit.Assert.assertEquals;

import app.mvps.core.sync.LiveStreamSyncable;
import app.sync.ExcludedSyncType;

import org.junit.Test;

public class RetrofitGsonConfigTest {
    static class Synced {
        String id = "42";
        double ratio = Double.NaN;
        LiveStreamSyncable sync = lifecycle -> { };
        ExcludedSyncType state = new ExcludedSyncType();
        String html = "<b>";
    }

    @Test
    public void leavesSyncStateOutAndKeepsSpecialNumbersAndMarkup() {
        assertEquals("{\"id\":\"42\",\"ratio\":NaN,\"html\":\"<b>\"}", RetrofitGsonConfig.gson.toJson(new Synced()));
    }
}
