package app.live.gzone.banner.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A game live room's promotion: the games it promotes and the titles of the promotion activities
 * the viewer has unlocked.
 */
public class PromotionGameResponse {
    @SerializedName("games")
    public List<PromotionGame> mGames = new ArrayList<>();
    @SerializedName("activities")
    public List<String> mActivities = new ArrayList<>();
}
