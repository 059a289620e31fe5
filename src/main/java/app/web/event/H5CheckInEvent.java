package app.web.event;

/** A web page's check-in news (mType, "h5_dailyCheckInSuccess" after the day's check-in). */
public class H5CheckInEvent {
    public final String mType;

    public H5CheckInEvent(String type) {
        mType = type;
    }
}
