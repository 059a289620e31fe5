/*
 * Holds DRM reporting helpers: error and DG reports are handed as strings to methods of an engine
 * proxy class looked up by name through ReflectionInvoker, and each such call swallows any
 * Throwable, so reporting never disturbs its caller. A process-wide instance, reached through
 * getInstance, owns the started flag for a loop on DrmWorkThread that fetches strings from native
 * code once a minute. DRMCLIENTERROR lists the numeric error codes.
 */
package com.kuaishou.android.security.drm;

import com.kuaishou.android.security.drm.DrmClientSdk;
import com.kuaishou.android.security.kfree.ExceptionProxy;
import com.kuaishou.android.security.matrix.MatrixManager;

import org.json.JSONObject;

public class DrmUtils {
    public DgAlarmReceiver receiver;
    /**
     * Guards startDgReportLoop so that repeated calls schedule only one loop; it is never reset
     * here.
     */
    public boolean started = false;

    /**
     * Holder idiom: the JVM creates instance when InstanceHolder is first used, giving lazy and
     * thread-safe initialization.
     */
    public static final class InstanceHolder {
        public static final DrmUtils instance = new DrmUtils();

        public static DrmUtils getInstance() {
            return instance;
        }
    }

    public static DrmUtils getInstance() {
        return InstanceHolder.getInstance();
    }


    public static void sendDgInfo(String msg) {
        try {
            // The method is invoked by name on a class found by its fully qualified name; if
            // either is absent, the exception is swallowed and the message is dropped.
            com.kuaishou.android.security.ku.ReflectionInvoker.forClass("com.kuaishou.dfp.env.Proxy.EngineProxy").invoke("sendDrmDGInfoReal", new Object[]{msg});
        } catch (Throwable e) {

        }
    }

    public static void reportDrmError(String stack, int drmLogType, final int drmErrorDesp, String drmErrorMsg) {
        try {
            // Both ids come from DrmClientSdk's app info service; a failure here, or in reading
            // the session id below, silently abandons the whole report.
            String id = DrmClientSdk.get().getAppInfoService().getCurrentUserId();
            String deviceId = DrmClientSdk.get().getAppInfoService().getDeviceId();

            JSONObject jsonObject = new JSONObject();
            // Keys are numeric strings in a fixed layout: -2 log type, -1 session id, 1 stack, 2
            // user id, 3 device id, 4 and 5 constant platform and app tags, 8 and 9 the error code
            // and message, while 0, 6 and 7 are sent empty.
            jsonObject.put("-2", drmLogType);
            jsonObject.put("-1", MatrixManager.getInstance().getSessionInfo().getKgSessionId());
            jsonObject.put("0", "");
            jsonObject.put("1", stack);
            jsonObject.put("2", id);
            jsonObject.put("3", deviceId);
            jsonObject.put("4", "ANDROID");
            jsonObject.put("5", "KUAISHOU");
            jsonObject.put("6", "");
            jsonObject.put("7", "");
            jsonObject.put("8", drmErrorDesp);
            jsonObject.put("9", drmErrorMsg);

            com.kuaishou.android.security.ku.ReflectionInvoker.forClass("com.kuaishou.dfp.env.Proxy.EngineProxy").invoke("sendDrmErrorInfoReal", new Object[]{jsonObject.toString()});
        } catch (Throwable e) {

        }
    }

    public static void reportClientError(String stack, DRMCLIENTERROR errorType) {
        try {
            com.kuaishou.android.security.ku.ReflectionInvoker.forClass("com.kuaishou.dfp.env.Proxy.EngineProxy").invoke("sendDrmErrorInfoReal", new Object[]{stack});
        } catch (Throwable e) {

        }
    }

    public static void reportNativeException(String msg) {
        try {
            // Logged first, so the message is recorded even if the reflective send fails.
            com.kuaishou.android.security.ku.klog.KLogger.log("drm report native exception info " + msg);
            com.kuaishou.android.security.ku.ReflectionInvoker.forClass("com.kuaishou.dfp.env.Proxy.EngineProxy").invoke("sendDrmErrorInfoReal", new Object[]{msg});
        } catch (Throwable e) {

        }
    }

    public void startDgReportLoop() {
        if (!started) {
            started = true;
            // The first run comes 1 second after this call on the DRM worker thread; the runnable
            // then reposts itself every 60 seconds with no stop condition, so it lasts until that
            // thread's looper quits.
            DrmWorkThread.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String []strings = com.kuaishou.android.security.mainplugin.JNICLibrary.gDGI();
                    for (String string:strings) {
                        // Each string returned by the native call is passed on individually.
                        ExceptionProxy.drud(string);
                    }
                    DrmWorkThread.postDelayed(this, 60000);
                }
            }, 1000);
        }
    }

    /**
     * Codes are grouped by range: 20010001-20010008 server responses, 20010009-20010017 network
     * failures and 20012001-20012004 client-side DRM failures.
     */
    public enum DRMCLIENTERROR {

        // 服务端返回报错
        ERROR_SERVER_NO_RESPONSE(20010001),                   // 未获取到服务端响应
        ERROR_REQUEST_FAIL(20010002),                         // 服务端网络请求未成功
        ERROR_SERVER_UNKNOWN(20010003),                       // 服务器内部错误
        ERROR_SERVER_MISSING_PARAMETER(20010004),             // 缺少必要参数
        ERROR_SERVER_INVALID_PARAMETER(20010005),             // 不符合规范的参数
        ERROR_SERVER_TOKEN_EXPIRED(20010006),                 // token过期
        ERROR_SERVER_SIGNATURE_NOT_MATCH(20010007),           // 签名不匹配
        ERROR_SERVER_TOKEN_INVALID(20010008),                 // 无效的TOKEN

        // 网络错误
        ERROR_NETWORK_UNKNOWN(20010009),                      // 不可知的网络错误
        ERROR_NETWORK_UNSUPPORTED(20010010),                  // 不支持的网络类型
        ERROR_NETWORK_RESOLVE(20010011),                      // 网络链接未解析
        ERROR_NETWORK_CONNECT_TIMEOUT(20010012),              // 网络连接超时
        ERROR_NETWORK_COULD_NOT_CONNECT(20010013),            // 网络无法连接
        ERROR_NETWORK_HTTP_403(20010014),                     // Forbidden
        ERROR_NETWORK_HTTP_404(20010015),                     // Not Found
        ERROR_NETWORK_HTTP_4XX(20010016),                     // 请参考HTTP协议
        ERROR_NETWORK_HTTP_5XX(20010017),                     // 请参考HTTP协议

        // DRM客户端错误
        ERROR_KSDRM_UNKNOWN(20012001),                               // 客户端未知错误
        ERROR_KSDRM_EXTRADECTYPE_UNIMPLEMENTED(20012002),                     // 附加数据类型暂不支持
        ERROR_KSDRM_TOKEN_KEY_NOTFOUND(20012003),                     // 未找到token密钥
        ERROR_KSDRM_DECRYPT_ERROR(20012004);                          // 解密失败

        /**
         * The number carried by each constant; getValue returns this same field.
         */
        public final int value;
        DRMCLIENTERROR(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }
}
