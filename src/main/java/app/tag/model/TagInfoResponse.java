package app.tag.model;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.plugin.tag.model.TagInfo;

import java.util.List;

/** A tag page's tag and what the page may do with it. */
public class TagInfoResponse {
    @SerializedName("tagInfo")
    public TagInfo mTagInfo;
    @SerializedName("starSettled")
    public com.yxcorp.plugin.tag.model.TagStarSettled mStarSettled;
    @SerializedName("enableTagShare")
    public boolean mEnableTagShare = true;
    @SerializedName("enableTagFollow")
    public boolean mEnableTagFollow = true;
    @SerializedName("relatedLinks")
    public List<Object> mRelatedLinks;
    /** The tag's rank and its vote popup's tasks, when it has one. */
    @SerializedName("rankInfo")
    public com.yxcorp.plugin.tag.model.TagRankInfo mRankInfo;
    /** The music station's play lists that hold the tag's song. */
    @SerializedName("playListModel")
    public com.yxcorp.plugin.tag.playlist.PlayListModel mPlayListModel;
    /** The music station recommended with the tag: the photos of its carousel. */
    @SerializedName("musicStationRecommend")
    public com.yxcorp.plugin.tag.model.MusicStationRecommend mMusicStationRecommend;
    /** A song recommended with the tag, with the photos made with it. */
    @SerializedName("newRecommend")
    public com.yxcorp.plugin.tag.model.MusicTagNewRecommend mNewRecommend;
    @SerializedName("tasks")
    public List<app.main.plugin.tag.model.TagTaskInfo> mTasks;
}
