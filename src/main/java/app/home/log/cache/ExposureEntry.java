package app.home.log.cache;

/** A feed's page load as its next request refers to it: the load's sequence id and how many feeds it gave. */
public class ExposureEntry {
    public String llsid = "";
    public int count;
}
