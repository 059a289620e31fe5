package j.a.a.h.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kuaishou.android.security.KSecurity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.provider.CountryCodeUtil;
import j.base.app.security.SecurityStatus;

@RunWith(RobolectricTestRunner.class)
public class SecurityManagerTest {

    @Test
    public void theAppsStartKeepsTheDevicesFingerprintWhileTheSdkStaysBehindItsKeyCheck() throws Exception {
        // the app's start runs the security setup, whose device report keeps the fingerprint in the background
        for (int i = 0; i < 200 && CountryCodeUtil.getMiniDeviceInfo().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertFalse(CountryCodeUtil.getMiniDeviceInfo().isEmpty());
        // the code's key passes no check here: the SDK is not initialized and its failure is kept
        assertFalse(KSecurity.isInitialize());
        assertTrue(SecurityStatus.initStartTime > 0 && !SecurityStatus.initSuccess && !SecurityStatus.errors.isEmpty());
    }
}
