package app.main.feature.game.network.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks the server which of the appointed games can be downloaded now.
 */
public class AutoDownloadRequest {
    @SerializedName("gameIds")
    public List<String> mGameIds;
}
