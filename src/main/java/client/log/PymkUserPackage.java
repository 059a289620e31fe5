package client.log;

/** A recommended user in a log: id, position, status and the photos shown with them. */
public class PymkUserPackage {
    public String userId;
    public int position;
    public int status;
    public PymkPhotoPackage[] photos;
}
