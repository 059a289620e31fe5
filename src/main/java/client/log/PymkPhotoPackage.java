package client.log;

/** A photo of a recommended user, as shown (its 1-based index). */
public class PymkPhotoPackage {
    public String photoId;
    public int index;
}
