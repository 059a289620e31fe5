package app.base.main.story;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

import java.util.ArrayList;
import java.util.List;

import app.base.main.model.StoryItem;
import app.entity.Moment;

/** A user's story: the user and the works their moments show, oldest first. */
public class StoryUserResponse {
    @SerializedName("user")
    public User mUser;
    @SerializedName("feeds")
    @JsonAdapter(QPhotoListDeserializer.class)
    public List<QPhoto> mPhotos = new ArrayList<>();

    /** The story as its page shows it: one moment a work. */
    public StoryUser toStoryUser() {
        StoryUser storyUser = new StoryUser();
        storyUser.mUser = mUser;
        for (QPhoto photo : mPhotos) {
            StoryItem item = new StoryItem();
            item.mFeed = photo.mEntity;
            item.mUser = mUser;
            item.mMoment = new Moment();
            item.mMoment.mMomentId = photo.getPhotoId();
            item.mMoment.mPublishTime = photo.created();
            storyUser.mMoments.add(item);
        }
        return storyUser;
    }
}
