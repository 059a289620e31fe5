package app.player.config;

import java.io.Serializable;

/**
 * Where the device was located: its coordinates and the city they are in.
 */
public class PlayerConfig implements Serializable {
    public double mLatitude;
    public double mLongitude;
    public String mCityName;
}
