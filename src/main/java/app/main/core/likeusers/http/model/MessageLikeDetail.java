package app.main.core.likeusers.http.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Who liked and who read a message: the users of each and their counts.
 */
public class MessageLikeDetail implements Serializable {

    public static class LikeUser implements Serializable {
        public long mUserId;
    }

    public static class LikeDetail implements Serializable {
        public List<LikeUser> mLikeUsers = new ArrayList<>();
        public List<LikeUser> mReadUsers = new ArrayList<>();
        public int mLikeUserCount;
        public int mReadUserCount;
    }

    public static class Data implements Serializable {
        public LikeDetail mLikeDetail;
    }

    public Data mData;
}
