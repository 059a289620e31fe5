/*
 * Reads and writes app settings kept in one SharedPreferences instance that is resolved once, when
 * the class loads. Typed getters return each stored value, or a per-key default when the key is
 * absent, and setters write back either through CommonHelper or through an editor taken from the
 * same instance. getAllPreferences gathers a snapshot of many of these keys into one map, calling
 * the getters where they exist so the defaults stay the same. Lists are stored as JSON strings and
 * read back with a Type supplied by the caller. Some keys are scoped with "user", and the reader
 * and writer of each scoped key must use the same scoping or they address different entries.
 */
package app.prefs2;

import android.content.SharedPreferences;

import app.helper.CommonHelper;
import app.core.model.music.station.MusicStationConfig;
import app.core.model.game.GameDownloadItem;
import app.core.model.account.switcher.SwitchAccount;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import framework.preference.util.PreferenceHelper;

/**
 * Holds only static members, so every caller shares the single prefs instance below and there is
 * no per-object state.
 */
public final class AppPreferences {

    // Looked up by name from the preference registry
    public static final SharedPreferences prefs = PreferenceHelper.getPreferences("DefaultPreferenceHelper");
    /**
     * Refers to the same object as prefs, so a write through one name is visible through the
     * other.
     */
    public static final SharedPreferences preferences = prefs;

    /**
     * Builds a new raw HashMap on each call, with values boxed as Boolean, Long, Integer or String
     * to match the getter used. Map keys are readable labels and may differ from the stored key,
     * so "CurrentCity" reads "current_city". SharedPreferences throws ClassCastException when a
     * key holds a value of another type, so one such key makes the whole call fail rather than
     * skip that entry.
     */
    public static final HashMap getAllPreferences() {
        HashMap all = new HashMap();

        all.put("MusicStationEnableKwaiVoiceActivity", prefs.getBoolean("musicStationEnableKwaiVoiceActivity", false));
        // The int literal 0 widens to long here, so the stored value and the default are both
        // long.
        all.put("MusicStationLabGuideMinTime", prefs.getLong("musicStationLabGuideMinTime", 0));
        all.put("MusicStationLiveRecommendTip", prefs.getString("musicStationLiveRecommendTip", ""));
        all.put("MusicStationLabNeedTip", prefs.getBoolean("musicStationLabNeedTip", false));
        all.put("MusicStationTipIntervalMs", prefs.getLong("musicStationTipIntervalMs", 0));

        // Unlike its neighbours, this key goes through CommonHelper with the "user" scope, so it
        // must be written through the matching scoped helper to be found here.
        all.put("CurrentCity", CommonHelper.getPrefString("user", new StringBuilder(), "current_city", prefs, ""));

        // Per-user keys carry the "user" key prefix
        all.put("NewUserNotifyInterval", prefs.getLong(PreferenceHelper.getKeyPrefix("user") + "new_user_notify_interval", 0));
        // The limit-style entries default to 3, while the matching show-count entries further down
        // default to 0.
        all.put("NewUserNotifyTimes", prefs.getInt(PreferenceHelper.getKeyPrefix("user") + "new_user_notify_times", 3));
        all.put("OldUserNotifyInterval", prefs.getLong(PreferenceHelper.getKeyPrefix("user") + "old_user_notify_interval", 0));
        all.put("OldUserNotifyTimes", prefs.getInt(PreferenceHelper.getKeyPrefix("user") + "old_user_notify_times", 3));
        // The default is -1 rather than 0, so a reader can tell a count that was never stored (-1)
        // from a stored count of zero (0).
        all.put("PhotoCount", prefs.getLong(PreferenceHelper.getKeyPrefix("user") + "photo_count", -1));
        // Delegates to the getter so this entry uses the same scoped key and default as
        // getRegisterTime.
        all.put("RegisterTime", getRegisterTime());

        all.put("BindEmail", prefs.getString("bind_email", ""));
        all.put("BindMobile", prefs.getString("bind_mobile", ""));
        all.put("BindMobileCountryCode", prefs.getString("bind_mobile_country_code", ""));
        all.put("BindPhone", prefs.getString("bind_phone", ""));
        all.put("PreDownloadTask", prefs.getString("preDownloadTask", ""));

        all.put("HasShowCollectionHint", prefs.getBoolean("HasShowCollectionHint", false));
        all.put("HasShownNewUserRedEnvelopeDialog", prefs.getBoolean("has_shown_new_user_red_envelope_dialog", false));
        all.put("AccountAlreadyLogin", prefs.getBoolean("AccountAlreadyLogin", false));
        all.put("AgreeOldUserPrivacyDialog", prefs.getBoolean("agree_old_user_privacy_dialog", false));
        all.put("AlwaysRejectLocationPermission", isAlwaysRejectLocationPermission());
        all.put("ApmLaunchCount", getApmLaunchCount());
        // This default is true, as are HomeHasNewMsg, MagicSwitch and two ShouldShow entries
        // below, so an absent key reads as on for them.
        all.put("AutoSaveToLocalPrompt", prefs.getBoolean("auto_save_to_local_prompt", true));
        all.put("BindPhoneTipsModel", CommonHelper.getPrefString("user", new StringBuilder(), "_bind_phone_tips_model", prefs, ""));
        all.put("CleanH5Time", prefs.getLong("cleanH5Time", 0L));
        // An absent count reads as 1, not 0.
        all.put("ColdLaunchCount", prefs.getInt("ColdLaunchCount", 1));
        // Uses the getter, so the default of 100 lives in one place.
        all.put("ColdLaunchCountVersionCode", getColdLaunchCountVersionCode());
        all.put("DetailCollectTimes", prefs.getInt("detailCollectTimes", 0));
        all.put("DetailPlayEndTimes", getDetailPlayEndTimes());
        all.put("DetailVoiceCommentGuide", prefs.getBoolean("detail_voice_comment_guide", false));
        all.put("DisablePrefetchHotAbStyle", prefs.getString("disable_prefetch_hot_ab_style", ""));

        all.put("EverStayedCities", prefs.getString("ever_stayed_cities", ""));
        all.put("FeedRequestNewUser", isFeedRequestNewUser());
        all.put("FirstShowMusicStationGuide", isFirstShowMusicStationGuide());
        all.put("Giuid", prefs.getString("giuid", ""));
        all.put("GameUninstallShowTimestamp", prefs.getLong("GameUninstallShowTimestamp", 0L));

        all.put("GatewayPaySecurity", getGatewayPaySecurity());
        all.put("GatewayPayServiceToken", getGatewayPayServiceToken());
        all.put("HadPopAutoModeExitTip", prefs.getBoolean("HadPopAutoModeExitTip", false));
        all.put("HadPopAutoModeSwitchTip", prefs.getBoolean("HadPopAutoModeSwitchTip", false));
        all.put("HadShowHotBottomReplaceAllFeed", prefs.getBoolean("had_show_hot_bottom_replace_all_feed", false));
        all.put("HasBanner", hasBanner());
        all.put("HasChangeOrderSetting", prefs.getBoolean("hasChangeOrderSetting", false));
        all.put("HasClickedIgnoreButtonInRoamCityContext", prefs.getBoolean("has_clicked_ignore_button_in_roam_city_context", false));
        all.put("HasGrantLocationPermission", hasGrantLocationPermission());
        all.put("HasPromptedBindPhone", prefs.getBoolean(PreferenceHelper.getKeyPrefix("user") + "has_prompted_bind_phone", false));
        all.put("HasRequestedQqFriendsPermission", prefs.getBoolean("has_requested_qq_friends_permission", false));
        all.put("HasShowGotoProfileGuide", prefs.getBoolean("HasShowGotoProfileGuide", false));
        all.put("HasShowSlidePanelGuide", prefs.getBoolean("HasShowSlidePanelGuide", false));
        all.put("HasShowStoryShareTips", prefs.getBoolean("has_show_story_share_tips", false));
        all.put("HasShownHomeRefreshTip", prefs.getBoolean("has_shown_home_refresh_tip", false));
        all.put("HasSplash", hasSplash());
        all.put("HaveRequestedRetentionActivityPopup", prefs.getBoolean("have_requested_retention_activity_popup", false));
        all.put("HomeHasNewMsg", prefs.getBoolean("home_has_new_msg", true));
        all.put("HomeHotApiHasUploadedImeis", prefs.getBoolean("HomeHotApiHasUploadedImeis", false));
        all.put("IsBrowseChangedDialogShowed", prefs.getBoolean("IsBrowseChangedDialogShowed", false));
        all.put("IsHotPageUploadAppList", prefs.getBoolean("IsHotPageUploadAppList", false));
        all.put("IsNewRegisterUserAlreadyJump", prefs.getBoolean("is_new_register_user_already_jump", false));
        all.put("IsShowDetailPockOnce", prefs.getBoolean("isShowDetailPockOnce", false));
        all.put("KeyConfigVersion", prefs.getBoolean("KeyConfigVersion", false));
        all.put("LastCloseMomentTipTime", prefs.getLong("lastCloseMomentTipTime", 0L));
        all.put("LastInAppShowTime", prefs.getLong("last_in_app_show_time", 0L));
        all.put("LastMyFollowRequestTime", getLastMyFollowRequestTime());
        all.put("LastPushSettingsInfo", getLastPushSettingsInfo());
        all.put("LastQuickLoginPrefetchTime", prefs.getLong("last_quick_login_prefetch_time", 0L));
        all.put("LastReportLocalMusicTimestamp", prefs.getLong("LastReportLocalMusicTimestamp", 0L));
        all.put("LastPayServiceTokenRequestTime", getLastPayServiceTokenRequestTime());
        all.put("LastShowUpdateTime", prefs.getLong("LastShowUpdateTime", 0L));
        all.put("LastTimeRefreshServiceToken", getLastTimeRefreshServiceToken());
        all.put("LogGid", prefs.getInt("log_gid", 0));
        all.put("LogoutShownSetPasswordDialog", prefs.getBoolean("LogoutShownSetPasswordDialog", false));
        all.put("MagicFaceHint", prefs.getBoolean("magicFaceHint", false));
        all.put("MagicSwitch", prefs.getBoolean("magic_switch", true));
        all.put("MenuMomentViewShow", prefs.getBoolean("menuMomentViewShow", false));
        all.put("MenuMomentWriteShow", prefs.getBoolean("menuMomentWriteShow", false));
        all.put("MomentTipCloseExpanded", prefs.getBoolean("momentTipCloseExpanded", false));
        all.put("MomentTipCloseConfirmShown", prefs.getBoolean("momentTipCloseConfirmShown", false));
        all.put("MomentTipHoldShown", prefs.getBoolean("momentTipHoldShown", false));
        all.put("MusicStationLastWatchedPhotoId", prefs.getString("music_station_last_watched_photo_id", ""));
        all.put("MusicStationOpenEntranceDialogShowedCount", prefs.getInt("music_station_open_entrance_dialog_showed_count", 0));
        all.put("MusicStationOpenEntranceDialogShowedTimeMs", prefs.getLong("music_station_open_entrance_dialog_showed_time_ms", 0L));

        all.put("NearbyIntownInfo", getNearbyIntownInfo());
        all.put("NearbyLastAccessTime", prefs.getLong(PreferenceHelper.getKeyPrefix("user") + "nearby_last_access_time", 0));
        all.put("NeedCloseSlidePanelGuide", prefs.getBoolean("NeedCloseSlidePanelGuide", false));
        all.put("NewDevicePermissionAbStyle", prefs.getString("new_device_permission_ab_style", ""));
        all.put("NewUserLastNotifyTime", prefs.getLong(PreferenceHelper.getKeyPrefix("user") + "new_user_last_notify_time", 0));
        all.put("NewUserNotifyShowTimes", prefs.getInt(PreferenceHelper.getKeyPrefix("user") + "new_user_notify_show_times", 0));
        all.put("OldUserLastNotifyTime", prefs.getLong(PreferenceHelper.getKeyPrefix("user") + "old_user_last_notify_time", 0));
        all.put("OldUserNotifyShowTimes", prefs.getInt(PreferenceHelper.getKeyPrefix("user") + "old_user_notify_show_times", 0));
        // An absent channel reads as "UNKNOWN" rather than an empty string.
        all.put("OriginChannel", prefs.getString("origin_channel", "UNKNOWN"));
        all.put("PromotionDialogShown", prefs.getBoolean("promotion_dialog_shown", false));
        all.put("RewardTipsShowCount", getRewardTipsShowCount());
        all.put("RewardTipsShowCountNasa", prefs.getInt("rewardTipsShowCountNasa", 0));
        all.put("RewardTipsShowTime", getRewardTipsShowTime());
        all.put("RewardTipsShowTimeNasa", prefs.getLong("rewardTipsShowTimeNasa", 0L));
        all.put("SecureID", prefs.getString("SecureID", ""));
        all.put("ShouldShowAggregateLikeHint", shouldShowAggregateLikeHint());
        all.put("ShouldShowAggregateUpSlideHintV2", shouldShowAggregateUpSlideHintV2());
        all.put("ShouldShowContactsPermissionGuidance", prefs.getBoolean("ShouldShowContactsPermissionGuidance", true));
        all.put("ShouldShowSimilarPhotoHint", prefs.getBoolean("ShouldShowSimilarPhotoHint", true));
        // These labels match the stored key names, while the getters they call carry SlidePlay in
        // their method names, so renaming a method must not change the key it reads.
        all.put("ShouldShowJalraTraDoubleClickLikeHint", shouldShowSlidePlayDoubleClickLikeHint());
        all.put("ShouldShowJalraTraGotoProfileHint", shouldShowSlidePlayGotoProfileHint());
        all.put("ShouldShowJalraTraLeftSlideHint", shouldShowSlidePlayLeftSlideHint());
        all.put("ShouldShowJalraTraLeftUpSlideHint", shouldShowSlidePlayLeftUpSlideHint());
        all.put("ShouldShowJalraTraRightFollowHint", shouldShowSlidePlayRightFollowHint());
        all.put("ShouldShowJalraTraSingleTapClearScreenHint", shouldShowSlidePlaySingleTapClearScreenHint());
        all.put("ShouldShowJalraTraUpSlideHint", shouldShowSlidePlayUpSlideHint());
        all.put("ShouldShowSlideV2GotoProfileHint", shouldShowSlideV2GotoProfileHint());
        all.put("ShouldShowSlideV2LeftSlideHint", shouldShowSlideV2LeftSlideHint());
        all.put("ShouldShowSlideV2LeftUpSlideHint", shouldShowSlideV2LeftUpSlideHint());
        all.put("ShouldShowSlideV2UpSlideHint", shouldShowSlideV2UpSlideHint());

        all.put("ShowCommentGifEmotionGuideBubbleV2", showCommentGifEmotionGuideBubbleV2());
        all.put("ShowHotBottomReplaceAllFeedCount", prefs.getInt("show_hot_bottom_replace_all_feed_count", 0));
        all.put("SideAccountNickName", prefs.getString("SideAccountNickName", ""));
        all.put("SideAccountToken", prefs.getString("SideAccountToken", ""));
        all.put("SideAccountUserId", prefs.getString("SideAccountUserId", ""));
        all.put("JalraTraLastShowLoginGuideTime", prefs.getLong("JalraTraLastShowLoginGuideTime", 0));
        // These two flags are read under the "user" prefix, so each one is separate for each
        // prefix value.
        all.put("SmallAvatarToasted", prefs.getBoolean(PreferenceHelper.getKeyPrefix("user") + "smallAvatarToasted", false));
        all.put("SmallAvatarToastedOnOthers", prefs.getBoolean(PreferenceHelper.getKeyPrefix("user") + "smallAvatarToastedOnOthers", false));
        all.put("SpecialBubbleShownCount", specialBubbleShownCount());
        all.put("SpecialBubbleShownTime", specialBubbleShownTime());
        all.put("StartTime", prefs.getLong("start_time", 0L));

        all.put("ThanosHomeType", prefs.getInt("thanos_home_type", 0));
        // As with PhotoCount, -1 marks a version that was never stored.
        all.put("TrackDataVersion", prefs.getInt("track_data_version", -1));
        all.put("UnReadMsgCount", prefs.getInt("un_read_msg_count", 0));
        all.put("Units", units());
        all.put("UpgradeAppDownloadId", prefs.getInt("upgrade_app_download_id", 0));
        all.put("VideoQualitySwitchGuideShown", prefs.getBoolean("video_quality_switch_guide_shown", false));

        // The map is built fresh here, so changing it has no effect on the stored preferences.
        return all;
    }

    /**
     * The caller passes the full generic Type because erasure hides the element type from List. A
     * missing key yields the default "", which takes the null return rather than going to
     * fromJson.
     */
    public static List<GameDownloadItem> getGameDownloadedList(Type type) {
        String json = prefs.getString("gameDownloadedList", "");
        if (json == null || json == "") {
            return null;
        }
        // The cast is unchecked because generics are erased, so a Type that does not describe
        // GameDownloadItem elements only fails later, with ClassCastException, when an element is
        // read.
        return (List<GameDownloadItem>) PreferenceHelper.fromJson(json, type);
    }

    public static void setSpecialBubbleShownCount(int newCount) {
        // Writes the unscoped key that specialBubbleShownCount() reads with a default of 0.
        CommonHelper.savePrefInt(prefs, "specialBubbleShownCount", newCount);
    }

    public static void setLastMyFollowRequestTime(long newTime) {
        SharedPreferences.Editor edit = prefs.edit();
        // The editor is created here and handed to editPrefLong. This method never applies it, so
        // whether the write lands depends on that helper. The scope and key must match
        // getLastMyFollowRequestTime.
        CommonHelper.editPrefLong("user", new StringBuilder(), "lastMyFollowRequestTime", edit, newTime);
    }

    /**
     * Writes all seven config fields through one editor, and a null config throws
     * NullPointerException before any put is made.
     */
    public static void saveMusicStationConfig(MusicStationConfig newInfo) {
        SharedPreferences.Editor edit = prefs.edit();

        // The map is stored as a JSON string, since SharedPreferences holds only primitives,
        // strings and string sets.
        edit.putString("musicStationBarrageConfig", PreferenceHelper.toJson(newInfo.mDanmakuConfigMap));
        edit.putBoolean("musicStationEnableKwaiVoiceActivity", newInfo.mEnableKwaiVoiceActivity);
        edit.putLong("musicStationLabGuideMinTime", newInfo.mLabGuideMinTime);
        edit.putString("musicStationLiveRecommendTip", newInfo.mMusicStationLiveRecommendTip);
        // The square config is also stored as a JSON string under its own key.
        edit.putString("musicStationLiveSquareConfig", PreferenceHelper.toJson(newInfo.mMusicStationLiveSquareConfig));
        edit.putBoolean("musicStationLabNeedTip", newInfo.mNeedTip);
        edit.putLong("musicStationTipIntervalMs", newInfo.mTipIntervalMs);

        // One apply for all puts commits them together. apply updates the in-memory values at once
        // and writes them to disk in the background, so getters see the new values straight away.
        edit.apply();
    }

    public static void setGatewayPaySecurity(String newSecurity) {
        SharedPreferences.Editor edit = prefs.edit();
        // Stored under the "user" scope, the same one getGatewayPaySecurity reads through
        // getPrefString.
        CommonHelper.editPrefString("user", new StringBuilder(), "gateway_pay_security", edit, newSecurity);
    }

    public static void setGameDownloadedList(List<GameDownloadItem> newList) {
        // Writes under the key that getGameDownloadedList reads, so what putListAsJson writes must
        // be JSON that fromJson can parse with the caller's Type.
        CommonHelper.putListAsJson(newList, prefs.edit(), "gameDownloadedList");
    }

    public static void setMusicStationLabNeedTip(boolean isNeed) {
        CommonHelper.savePrefBoolean(prefs, "musicStationLabNeedTip", isNeed);
    }

    public static boolean isAlwaysRejectLocationPermission() {
        // An absent key reads as false, meaning no rejection has been recorded.
        return prefs.getBoolean("always_reject_location_permission", false);
    }

    public static long getApmLaunchCount() {
        // A long counter that defaults to 0L when nothing is stored.
        return prefs.getLong("apmLaunchCount", 0L);
    }

    /**
     * As with the game list, the default here is "".
     */
    public static List<SwitchAccount> getSwitchAccounts(Type type) {
        // The key spelling must match setSwitchAccounts exactly, since both sides address the same
        // stored string.
        String json = prefs.getString("SwitchAccountes", "");
        if (json == null || json == "") {
            return null;
        }
        // Unchecked cast, as in getGameDownloadedList, so element type errors only surface when an
        // element is used.
        return (List<SwitchAccount>) PreferenceHelper.fromJson(json, type);
    }

    public static void setLastPayServiceTokenRequestTime(long newTime) {
        SharedPreferences.Editor edit = prefs.edit();
        // Scoped with "user", the same as getLastPayServiceTokenRequestTime, so the reader and
        // this writer address the same entry.
        CommonHelper.editPrefLong("user", new StringBuilder(), "last_pay_service_token_request_time", edit, newTime);
    }

    public static void setGatewayPayServiceToken(String newToken) {
        SharedPreferences.Editor edit = prefs.edit();
        // Writes the scoped key that getGatewayPayServiceToken reads with a default of "".
        CommonHelper.editPrefString("user", new StringBuilder(), "gateway_pay_service_token", edit, newToken);
    }

    public static void setSwitchAccounts(List<SwitchAccount> newList) {
        // Stores the list as JSON under the same misspelled key that getSwitchAccounts reads.
        CommonHelper.putListAsJson(newList, prefs.edit(), "SwitchAccountes");
    }

    public static void setShouldShowAggregateLikeHint(boolean isShow) {
        // The getter defaults to true, so the hint reads as on until false is stored here.
        CommonHelper.savePrefBoolean(prefs, "ShouldShowAggregateLikeHint", isShow);
    }

    public static int getColdLaunchCountVersionCode() {
        // When nothing is stored this returns 100, not 0.
        return prefs.getInt("ColdLaunchCountVersionCode", 100);
    }

    public static void setLastTimeRefreshServiceToken(long newTime) {
        // Unlike the pay-token request time, this key has no "user" scope, and
        // getLastTimeRefreshServiceToken reads it unscoped as well.
        CommonHelper.savePrefLong(prefs, "last_time_refresh_service_token", newTime);
    }

    public static void setPreDownloadTask(String task) {
        // getAllPreferences reads this key as a string with default "", so a task must be stored
        // as a string.
        CommonHelper.savePrefString(prefs, "preDownloadTask", task);
    }

    public static void setShowCommentGifEmotionGuideBubbleV2(boolean isShow) {
        // Pairs with showCommentGifEmotionGuideBubbleV2, which reads false when nothing has been
        // stored.
        CommonHelper.savePrefBoolean(prefs, "show_comment_gif_emotion_guide_bubble_v2", isShow);
    }

    public static int getDetailPlayEndTimes() {
        // Reads 0 until a count is stored.
        return prefs.getInt("detailPlayEndTimes", 0);
    }

    public static void setSpecialBubbleShownTime(long newTime) {
        // Pairs with specialBubbleShownTime, which reads 0L when absent.
        CommonHelper.savePrefLong(prefs, "specialBubbleShownTime", newTime);
    }
    public static boolean isFeedRequestNewUser() {
        return prefs.getBoolean("feed_request_new_user", false);
    }

    public static boolean isFirstShowMusicStationGuide() {
        // Defaults to true, so the guide counts as first-time until false is stored.
        return prefs.getBoolean("first_show_music_station_guide", true);
    }

    public static String getGatewayPaySecurity() {
        // Returns "" when the scoped key is absent.
        return CommonHelper.getPrefString("user", new StringBuilder(), "gateway_pay_security", prefs, "");
    }

    public static String getGatewayPayServiceToken() {
        return CommonHelper.getPrefString("user", new StringBuilder(), "gateway_pay_service_token", prefs, "");
    }

    public static boolean hasBanner() {
        return prefs.getBoolean("has_banner", false);
    }

    public static boolean hasGrantLocationPermission() {
        return prefs.getBoolean("has_grant_location_permission", false);
    }

    public static boolean hasSplash() {
        return prefs.getBoolean("has_splash", false);
    }

    public static long getLastMyFollowRequestTime() {
        // Scoped read that pairs with setLastMyFollowRequestTime, and returns 0L when absent.
        return CommonHelper.getPrefLong("user", new StringBuilder(), "lastMyFollowRequestTime", prefs, 0L);
    }

    public static long getLastPayServiceTokenRequestTime() {
        // Reads the scoped key written by setLastPayServiceTokenRequestTime.
        return CommonHelper.getPrefLong("user", new StringBuilder(), "last_pay_service_token_request_time", prefs, 0L);
    }

    public static String getLastPushSettingsInfo() {
        return prefs.getString("LastPushSettingsInfo", "");
    }

    public static long getLastTimeRefreshServiceToken() {
        // Unscoped read, matching the unscoped write in setLastTimeRefreshServiceToken.
        return prefs.getLong("last_time_refresh_service_token", 0L);
    }

    public static String getNearbyIntownInfo() {
        // A scoped string that returns "" when absent.
        return CommonHelper.getPrefString("user", new StringBuilder(), "nearby_intown_info", prefs, "");
    }

    public static long getRegisterTime() {
        // A scoped long that returns 0L when absent. getAllPreferences reports it through this
        // method.
        return CommonHelper.getPrefLong("user", new StringBuilder(), "register_time", prefs, 0L);
    }

    public static int getRewardTipsShowCount() {
        return prefs.getInt("rewardTipsShowCount", 0);
    }

    public static long getRewardTipsShowTime() {
        return prefs.getLong("rewardTipsShowTime", 0L);
    }

    public static boolean shouldShowAggregateLikeHint() {
        // Reads the key written by setShouldShowAggregateLikeHint, and an absent key reads as
        // true, so the hint shows.
        return prefs.getBoolean("ShouldShowAggregateLikeHint", true);
    }

    public static boolean shouldShowAggregateUpSlideHintV2() {
        return prefs.getBoolean("ShouldShowAggregateUpSlideHintV2", true);
    }

    public static boolean shouldShowSlidePlayDoubleClickLikeHint() {
        // The method name says SlidePlay but the stored key uses the JalraTra form. This holds for
        // all seven methods through shouldShowSlidePlayUpSlideHint.
        return prefs.getBoolean("ShouldShowJalraTraDoubleClickLikeHint", true);
    }

    public static boolean shouldShowSlidePlayGotoProfileHint() {
        return prefs.getBoolean("ShouldShowJalraTraGotoProfileHint", true);
    }

    public static boolean shouldShowSlidePlayLeftSlideHint() {
        return prefs.getBoolean("ShouldShowJalraTraLeftSlideHint", true);
    }

    public static boolean shouldShowSlidePlayLeftUpSlideHint() {
        return prefs.getBoolean("ShouldShowJalraTraLeftUpSlideHint", true);
    }

    public static boolean shouldShowSlidePlayRightFollowHint() {
        return prefs.getBoolean("ShouldShowJalraTraRightFollowHint", true);
    }

    public static boolean shouldShowSlidePlaySingleTapClearScreenHint() {
        return prefs.getBoolean("ShouldShowJalraTraSingleTapClearScreenHint", true);
    }

    public static boolean shouldShowSlidePlayUpSlideHint() {
        return prefs.getBoolean("ShouldShowJalraTraUpSlideHint", true);
    }

    public static boolean shouldShowSlideV2GotoProfileHint() {
        // The V2 flags use keys separate from the JalraTra ones, so storing false for one family
        // leaves the other family showing.
        return prefs.getBoolean("ShouldShowSlideV2GotoProfileHint", true);
    }

    public static boolean shouldShowSlideV2LeftSlideHint() {
        return prefs.getBoolean("ShouldShowSlideV2LeftSlideHint", true);
    }

    public static boolean shouldShowSlideV2LeftUpSlideHint() {
        return prefs.getBoolean("ShouldShowSlideV2LeftUpSlideHint", true);
    }

    public static boolean shouldShowSlideV2UpSlideHint() {
        return prefs.getBoolean("ShouldShowSlideV2UpSlideHint", true);
    }

    public static boolean showCommentGifEmotionGuideBubbleV2() {
        // Unlike the hint flags above, this one defaults to false.
        return prefs.getBoolean("show_comment_gif_emotion_guide_bubble_v2", false);
    }

    public static int specialBubbleShownCount() {
        // Reads the key written by setSpecialBubbleShownCount.
        return prefs.getInt("specialBubbleShownCount", 0);
    }

    public static long specialBubbleShownTime() {
        // Reads the key written by setSpecialBubbleShownTime.
        return prefs.getLong("specialBubbleShownTime", 0L);
    }

    public static int units() {
        // Returns 0 when no value is stored.
        return prefs.getInt("units", 0);
    }
}
