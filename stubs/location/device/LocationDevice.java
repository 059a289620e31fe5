package location.device;

/**
 * Stand-in for the device's location service (the positioning hardware and its SDK, which this
 * host has not): it answers the position the setting gives, the system property start.location
 * as "latitude,longitude,city name" (for example "39.90,116.40,North Ridge"). With no setting
 * there is no position, as on a device whose location is off.
 */
public final class LocationDevice {
    /** A position the device reports. */
    public static final class Position {
        public final double latitude;
        public final double longitude;
        public final String cityName;

        public Position(double latitude, double longitude, String cityName) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.cityName = cityName;
        }
    }

    private LocationDevice() {
    }

    /** The current position, or null when the setting gives none (or cannot be read). */
    public static Position currentPosition() {
        String setting = System.getProperty("start.location", "").trim();
        if (setting.isEmpty()) {
            return null;
        }
        String[] parts = setting.split(",", 3);
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            return new Position(latitude, longitude, parts.length > 2 ? parts[2].trim() : "");
        } catch (RuntimeException e) {
            return null;
        }
    }
}
