package app.sogame.download2.model;

/**
 * A game's sub-package: its resource address and checksum.
 */
public class PackageInfo2 {
    public String resourceUrl;
    public String md5;
}
