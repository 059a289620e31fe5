package j.a.a.h.share;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.ArrayList;

/** What the share photo page's presenter shows: the photos shown so far, the one shared, and its page. */
public class PhotoListConfig {
    public ArrayList<BaseFeed> feeds;
    public BaseFeed currentFeed;
    public SharePhotoFragment fragment;
}
