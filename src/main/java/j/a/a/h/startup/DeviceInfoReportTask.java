/*
 * Stateless shared Runnable that delegates to SecurityManager.reportDeviceInfo; initSecurity
 * queues it when reporting is requested.
 */
package j.a.a.h.startup;

/**
 *  在后台保存本地设备指纹
 */
public final class DeviceInfoReportTask implements Runnable {
    public static final DeviceInfoReportTask INSTANCE = new DeviceInfoReportTask();

    private DeviceInfoReportTask() {
    }

    @Override
    public final void run() {
        SecurityManager.reportDeviceInfo();
    }
}
