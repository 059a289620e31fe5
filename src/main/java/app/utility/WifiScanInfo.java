package app.utility;

/**
 * One wifi network a scan found.
 */
public class WifiScanInfo {
    public String mSsid;
    public String mBssid;
    public String mCapabilities;
    public int mLevel;
    public int mFrequency;
    public long mTimestamp;
}
