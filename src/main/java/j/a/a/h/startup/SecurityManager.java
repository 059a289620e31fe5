/*
 * Sets up the security library and warms up app singletons during startup. The constructor
 * measures device memory, sets a static low-memory flag and queues native library loads.
 * initSecurity then initializes the security SDK and, when asked, queues the device-info report
 * and the preload tasks. Which preload tasks run depends on the flag set by the constructor.
 * Library-load and SDK-initialization failures are recorded in SecurityStatus rather than thrown.
 */
package j.a.a.h.startup;

import android.app.Application;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.ku.KSException;
import com.yxcorp.gifshow.photoad.AdvertisementFloatingManager;
import com.yxcorp.gifshow.util.rating.RatingHelper;

import j.base.app.util.player.PlayerWarmup;
import app.prefs.provider.CountryCodeUtil;
import app.data.sync.ListSource;
import app.helper.CommonHelper;
import app.runtime.AppConfig;
import app.singleton.SingletonRegistry;
import j.base.app.security.SecurityStatus;
import j.base.app.config.client.ClientConfig;
import j.base.app.v4.AdWarmup;
import app.log.ServiceWarmup;
import app.core.util.DeviceUtils;
import app.utility.StringUtils2;
import j.platform.framework.cache.CacheWarmup;
import net.jaldazo.ExecutorProvider;

import app.json.JsonUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class SecurityManager {
    /**
     * Static yet written by each constructor call. It is true when the memory level's value is at
     * or below LOW's value.
     */
    public static boolean isLowMemoryDevice;

    public DeviceUtils.MemoryLevel memoryLevel;
    public ThreadPoolExecutor preloadExecutor = ExecutorProvider.newExecutor("pre_load_so");
    /**
     * A fixed pool of three threads, so the three tasks queued on devices not flagged low-memory
     * can run at the same time.
     */
    public ExecutorService ioExecutor = Executors.newFixedThreadPool(3);

    public SecurityManager(Application application, boolean nativeLoad) {
        this.memoryLevel = DeviceUtils.getMemoryLevel(application);
        isLowMemoryDevice = this.memoryLevel.getValue() <= DeviceUtils.MemoryLevel.LOW.getValue();
        if (nativeLoad) {
            // 读取静态字段以触发 ClientConfig 的类初始化
            ClientConfig clientConfig = ClientConfig.INSTANCE;
            // Queued on the same executor ahead of the security library load submitted just below.
            preloadExecutor.submit(NativeLibLoadTask.INSTANCE);
        }
        preloadExecutor.submit(SecurityLibLoadTask.INSTANCE);
    }

    public static final void preloadServices() {
        SingletonRegistry.get(ServiceWarmup.class);
        SingletonRegistry.get(PlayerWarmup.class);
    }

    public static final void preloadAds() {
        SingletonRegistry.get(AdWarmup.class);
        SingletonRegistry.get(AdvertisementFloatingManager.class);
        SingletonRegistry.get(RatingHelper.class);
    }

    /**
     * Catching Throwable also covers link errors from a missing library. The failure sets soLoaded
     * to false and stores a KSException carrying the message and code -777.
     */
    public static final void loadSecurityLib() {
        try {
            System.loadLibrary("kwsgmain");
        } catch (Throwable ex) {
            SecurityStatus.soLoaded = false;
            SecurityStatus.errors.add(new KSException(String.format("kwai app load securityso error [%s]", ex.getMessage()), -777));
        }
    }

    public static final void reportDeviceInfo() {
        // Runs only while no mini device info is stored, so once a fingerprint is saved, later
        // runs skip the SDK call.
        if (StringUtils2.isEmpty(CountryCodeUtil.getMiniDeviceInfo())) {
            // False only when the region is restricted and not allowed. With restricted true and
            // allowed false the result is false; with restricted false it is true whatever
            // isAllowed says.
            boolean collectFull = !CountryCodeUtil.isRestricted() || CountryCodeUtil.isAllowed();
            String localDfp = KSecurity.getLocalDfp(collectFull);
            CommonHelper.putString(CountryCodeUtil.preferences, "MiniDeviceInfo", localDfp);
        }
    }

    public void startPreloadTasks() {
        // Example: a device flagged low-memory gets only PreloadMediaTask, which also warms
        // CacheWarmup. Any other device gets services, ads and PreloadPlayerTask.
        if (!isLowMemoryDevice) {
            ioExecutor.submit(PreloadServicesTask.INSTANCE);
            ioExecutor.submit(PreloadAdsTask.INSTANCE);
            ioExecutor.submit(new PreloadPlayerTask(this));
        } else {
            ioExecutor.submit(new PreloadMediaTask(this));
        }
    }

    public void initSecurity(boolean reportAndPreload) {
        try {
            SecurityStatus.initStartTime = System.currentTimeMillis();
            KSecurity.setAppStartTime(System.currentTimeMillis());
            // A KSException from here is recorded, and the report and preload steps below still
            // run.
            KSecurity.Initialize(AppConfig.application, "APP_KEY_PLACEHOLDER", "SECRET_PLACEHOLDER", new SecurityLogListener(this));
        } catch (KSException e) {
            SecurityStatus.errors.add(e);
            SecurityStatus.initSuccess = false;
        }

        if (reportAndPreload) {
            // The report goes through ExecutorProvider, while the preload tasks go to ioExecutor.
            ExecutorProvider.execute(DeviceInfoReportTask.INSTANCE);
            this.startPreloadTasks();
        }

    }

    /**
     * Class.forName loads and statically initializes each class. Each has its own try, so one
     * failure is printed and does not skip the other.
     */
    public final void preloadClasses() {
        JsonUtils.preload();

        try {
            Class.forName("com.yxcorp.gifshow.util.DateUtils");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class.forName("com.kwai.framework.player.config.PhotoPlayerConfig");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Differs from preloadDeferred only by also fetching CacheWarmup.
     */
    public void preloadMedia() {
        this.preloadClasses();
        SingletonRegistry.get(CacheWarmup.class);
        SingletonRegistry.get(ListSource.class);
    }

    public void preloadDeferred() {
        this.preloadClasses();
        SingletonRegistry.get(ListSource.class);
    }
}
