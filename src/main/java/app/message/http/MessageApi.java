/*
 * Declares the Retrofit endpoints that the messaging screens use for group blacklists, profiles,
 * members, sharing and join filters, per-user message receive settings, message likes and reads,
 * news, recommendations and relation lookups. Each method maps to one HTTP path. Each returns an
 * RxJava Observable of ApiResult that wraps the response model, or Void where no payload is read.
 * Form-encoded methods send their arguments as fields and GET methods send them as query
 * parameters. The two body methods take a RequestBody that the caller builds.
 */
package app.message.http;

import com.yxcorp.gifshow.http.response.ResultResponse;
import com.yxcorp.gifshow.message.http.response.CommonConcernResponse;
import com.yxcorp.gifshow.message.http.response.GroupBlacklistResponse;
import com.yxcorp.gifshow.message.http.response.GroupManageSettingResponse;
import com.yxcorp.gifshow.message.http.response.GroupMemberSortedListResponse;
import com.yxcorp.gifshow.message.http.response.GroupMemberTagsResponse;
import com.yxcorp.gifshow.message.http.response.GroupNotActiveResponse;
import com.yxcorp.gifshow.message.http.response.GroupProfileResponse;
import com.yxcorp.gifshow.message.http.response.GroupStickResponse;
import com.yxcorp.gifshow.message.http.response.HaveTalkedResponse;
import com.yxcorp.gifshow.message.http.response.ReceiveMsgStatusResponse;
import com.yxcorp.gifshow.pymk.net.RecommendUserResponseV2;
import com.yxcorp.retrofit.RetrofitSchedulerPolicy;

import app.core.main.message.http.model.JoinFilterRules;
import app.core.main.message.http.model.LiveInfoResponse;
import app.main.core.likeusers.http.model.MessageLikeDetail;
import app.core.main.message.http.model.NewsDetailResponse;
import app.core.main.message.http.model.NewsListResponse;
import app.core.main.message.http.model.ProfileGroupsResponse;
import app.core.main.message.http.model.PublicGroupCreateInfo;
import app.core.main.message.http.model.UserGroupSetting;
import app.core.main.message.http.model.ShareLinkResponse;
import app.core.main.message.http.model.UserSimilarityResponse;
import app.core.main.message.http.model.GroupCategoryResponse;
import app.core.net.SchedulerPolicy;
import app.network.response.ApiResult;
import net.response.OperationResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * A Retrofit proxy implements these methods. With the RxJava adapter, the request is sent each
 * time a returned Observable is subscribed, not when the method is called. Paths that begin with a
 * slash replace the base URL's path; the three paths without one are resolved relative to it.
 */
public interface MessageApi {
    @POST("/rest/im/wd/group/setting/removeFromBlacklist")
    @FormUrlEncoded
    Observable<ApiResult<Void>> removeFromBlacklist(@Field("groupId") String groupId, @Field("targetId") long targetId);

    @POST("/rest/im/wd/group/setting/setGroupSendSelfPhotoSetting")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> setGroupSendSelfPhotoSetting(@Field("groupId") String groupId, @Field("cannotSendSelfPhoto") boolean cannotSendSelfPhoto);

    @POST("/rest/im/wd/user/setting/setReceiveMsgStatus")
    @FormUrlEncoded
    Observable<ApiResult<Void>> setReceiveMsgStatus(@Field("targetId") long targetId, @Field("msgBlockType") int msgBlockType, @Field("isReceiveMsg") boolean isReceiveMsg);

    @POST("/rest/im/wd/user/setting/setReceiveThirdPartyMsgStatus")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> setReceiveThirdPartyMsgStatus(@Field("targetId") String targetId, @Field("msgSeqId") long msgSeqId, @Field("isBlockMessage") boolean isBlockMessage);

    @POST("/rest/im/wd/group/setting/setJoinGroupRequestFilterCondition")
    Observable<ApiResult<Void>> setJoinGroupRequestFilterCondition(@Body RequestBody requestBody);

    @POST("/rest/im/wd/user/setting/setUserProfileGroupList")
    Observable<ApiResult<GroupStickResponse>> setUserProfileGroupList(@Body RequestBody requestBody);

    @GET("/rest/im/wd/group/info/getBlacklist")
    Observable<ApiResult<GroupBlacklistResponse>> getBlacklist(@Query("groupId") String groupId, @Query("offset") String offset);

    @POST("/rest/im/wd/group/share/joinGroup")
    @FormUrlEncoded
    Observable<ApiResult<ResultResponse>> joinGroupByShare(@Field("groupId") String groupId, @Field("fromSign") String fromSign, @Field("inviter") long inviter);

    @GET("/rest/im/wd/group/info/getUserPublicGroupCreateInfo")
    Observable<ApiResult<PublicGroupCreateInfo>> getPublicGroupCreateInfo();

    @GET("/rest/im/wd/group/info/getGroupCategoryInfo")
    Observable<ApiResult<GroupCategoryResponse>> getGroupCategoryInfo();

    @GET("/rest/im/wd/common/like/getMessageLikeDetail")
    Observable<ApiResult<MessageLikeDetail>> getMessageLikeDetail(@Query("seqId") long seqId, @Query("targetId") String targetId, @Query("targetType") int targetType);

    @GET("/rest/im/wd/group/info/getUserGroupSetting")
    Observable<ApiResult<UserGroupSetting>> getUserGroupSetting(@Query("groupId") String groupId);

    @GET("/rest/im/wd/group/info/getGroupProfile")
    Observable<ApiResult<GroupProfileResponse>> getGroupProfile(@Query("groupId") String groupId, @Query("groupNumber") String groupNumber);

    @POST("/rest/im/wd/group/info/updateGroupProfile")
    @FormUrlEncoded
    Observable<ApiResult<Void>> updateGroupProfile(@Field("groupId") String groupId, @Field("groupName") String groupName,
            @Field("groupHeadUrl") String groupHeadUrl, @Field("location") String location, @Field("tagId") String tag,
            @Field("introduction") String introduction);

    @GET("/rest/im/wd/group/info/syncGroupMemberTags")
    Observable<ApiResult<GroupMemberTagsResponse>> syncGroupMemberTags(@Query("groupId") String groupId, @Query("offset") long offset);

    @POST("/rest/im/wd/group/info/getGroupManageSetting")
    @FormUrlEncoded
    Observable<ApiResult<GroupManageSettingResponse>> getGroupManageSetting(@Field("groupId") String groupId);

    @GET("/rest/im/wd/group/info/getGroupMemberSortedList")
    Observable<ApiResult<GroupMemberSortedListResponse>> getGroupMemberSortedList(@Query("groupId") String groupId);

    @GET("/rest/im/wd/group/info/getInactiveMembers")
    Observable<ApiResult<GroupNotActiveResponse>> getInactiveMembers(@Query("groupId") String groupId);

    @GET("/rest/im/wd/group/info/getJoinGroupFilterConditionRules")
    Observable<ApiResult<JoinFilterRules>> getJoinGroupFilterConditionRules(@Query("groupId") String groupId);

    @GET("/rest/im/wd/user/setting/getReceiveMsgStatus")
    Observable<ApiResult<ReceiveMsgStatusResponse>> getReceiveMsgStatus(@Query("targetId") long targetId, @Query("msgBlockTypeList") String msgBlockTypeList);

    @POST("/rest/im/wd/common/like/likeMessage")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> likeMessage(@Field("seqId") long seqId, @Field("targetId") String targetId, @Field("targetType") int targetType);

    @POST("/rest/n/user/recommend/v3")
    @FormUrlEncoded
    Observable<ApiResult<RecommendUserResponseV2>> recommendUsers(@Field("recoPortal") int recoPortal, @Field("pcursor") String pcursor, @Field("prsid") String prsid);

    @POST("/rest/im/wd/user/setting/setUserProfileGroup")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> setUserProfileGroup(@Field("groupId") String groupId, @Field("isUserProfileGroup") boolean isUserProfileGroup);

    @POST("/rest/n/message/news/detail")
    @FormUrlEncoded
    Observable<ApiResult<NewsDetailResponse>> getNewsDetail(@Field("pairUserId") long pairUserId, @Field("newsId") long newsId, @Field("newsType") int newsType);

    @POST("/rest/im/wd/group/setting/cleanInactiveMembers")
    @FormUrlEncoded
    Observable<ApiResult<Void>> cleanInactiveMembers(@Field("groupId") String groupId, @Field("members") String members);

    @POST("/rest/im/wd/common/like/readMessage")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> readMessage(@Field("seqId") long seqId, @Field("targetId") String targetId, @Field("targetType") int targetType);

    @POST("n/latestContactUser/add")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> addLatestContactUser(@Field("userIds") String userIds);

    @POST("/rest/n/message/news")
    @FormUrlEncoded
    Observable<ApiResult<NewsListResponse>> getNewsList(@Field("userIdWithTimestamps") String userIdWithTimestamps);

    @POST("/rest/im/wd/group/join/addJoinReservation")
    @FormUrlEncoded
    Observable<ApiResult<Void>> addJoinReservation(@Field("groupId") String groupId);

    @POST("/rest/n/message/profileGroups")
    @FormUrlEncoded
    Observable<ApiResult<ProfileGroupsResponse>> getProfileGroups(@Field("user") String user);

    @POST("/rest/im/wd/user/chat/haveTalked")
    @FormUrlEncoded
    Observable<ApiResult<HaveTalkedResponse>> haveTalked(@Field("targetId") String targetId);

    @POST("n/live/info/byAuthor")
    @FormUrlEncoded
    Observable<ApiResult<LiveInfoResponse>> getLiveInfoByAuthor(@Field("authorId") long authorId, @Field("needPhotoCount") boolean needPhotoCount);

    @POST("/rest/im/wd/user/chat/clearRedDot")
    @FormUrlEncoded
    Observable<ApiResult<Void>> clearRedDot(@Field("redDotTypes") String redDotTypes);

    @POST("n/message/user/similarity")
    @FormUrlEncoded
    Observable<ApiResult<UserSimilarityResponse>> getUserSimilarity(@Field("userId") String userId, @Field("pairUserId") String pairUserId);

    @POST("/rest/im/wd/group/share/generateShareLink")
    @FormUrlEncoded
    @RetrofitSchedulerPolicy(policy = SchedulerPolicy.ORIGINAL_SCHEDULER)
    Observable<ApiResult<ShareLinkResponse>> generateShareLink(@Field("groupId") String groupId, @Field("shareGroupHead") String shareGroupHead);

    @POST("/rest/n/message/user/sameFollow")
    @FormUrlEncoded
    Observable<ApiResult<CommonConcernResponse>> getSameFollow(@Field("pairUserId") String pairUserId);
}
