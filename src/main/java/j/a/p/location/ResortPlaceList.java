package j.a.p.location;

import java.util.ArrayList;

/** The resorts a map or list page shows (its "resort_places" argument). */
public class ResortPlaceList {
    public ArrayList<ResortPlace> places = new ArrayList<>();
}
