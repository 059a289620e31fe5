package com.kwai.game.core.combus.model;

import com.google.gson.annotations.SerializedName;

import app.game.info.GameInfoBase;

/**
 * A game of the game center with what its pages show and what downloading it needs: its
 * description and category, the apk's URL, package, size and signature.
 */
public class ZtGameInfo extends GameInfoBase {
    @SerializedName("description")
    public String mDescription;
    @SerializedName("category")
    public String mCategory;
    @SerializedName("downloadUrl")
    public String mDownloadUrl;
    @SerializedName("packageName")
    public String mPackageName;
    @SerializedName("packageSize")
    public long mPackageSize;
    @SerializedName("signature")
    public String mSignature;
    @SerializedName("md5")
    public String mMd5;
}
