package app.gamecenter.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.game.core.combus.model.ZtGameInfo;

import app.game.info.GameInfoBase;

/**
 * The game a video page is about: its package and download, its gift link, whether its detail
 * pops up, and how its card shows (quality-select games and hidden details show no card).
 */
public class GameInfo extends GameInfoBase {
    @SerializedName("name")
    public String mName;
    @SerializedName("packageName")
    public String mIdentifier;
    @SerializedName("downloadUrl")
    public String mDownloadUrl;
    @SerializedName("packageSize")
    public long mPackageRealSize;
    @SerializedName("signature")
    public String mSignature;
    @SerializedName("md5")
    public String mMd5;
    @SerializedName("freeTrafficCdn")
    public boolean isFreeTrafficCdn;
    @SerializedName("betaDownloadButtonText")
    public String mBetaDownloadButtonText;
    @SerializedName("giftLink")
    public String mGiftLink;
    @SerializedName("gameType")
    public int mGameType;
    @SerializedName("popupGameDetail")
    public boolean mPopupGameDetail;
    @SerializedName("qualitySelect")
    public boolean mQualitySelect;
    @SerializedName("hideGameDetail")
    public boolean mHideGameDetail;

    public boolean isQualitySelect() {
        return mQualitySelect;
    }

    public boolean isHideGameDetail() {
        return mHideGameDetail;
    }

    /** The same game as the game center's game model. */
    public ZtGameInfo toZtGame() {
        ZtGameInfo game = new ZtGameInfo();
        game.mGameId = mGameId;
        game.mGameName = mName != null ? mName : mGameName;
        game.mIconUrl = mIconUrl;
        game.mReleaseStatus = mReleaseStatus;
        game.mIsButtonShowFollow = mIsButtonShowFollow;
        game.mAppointed = mAppointed;
        game.mFollowCount = mFollowCount;
        game.mDownloadUrl = mDownloadUrl;
        game.mPackageName = mIdentifier;
        game.mPackageSize = mPackageRealSize;
        game.mSignature = mSignature;
        game.mMd5 = mMd5;
        return game;
    }
}
