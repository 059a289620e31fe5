package app.share.params;

/** What a share's log says of it. */
public class ShareLogParams {
    public int contentType;
    public int sourceType;
    public String expTag;
    public String subBiz;
    public String shareId;
    public String shareUrl;
    public Object tagInfo;
}
