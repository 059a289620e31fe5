/*
 * Holds a game's competitions, which Gson parses from the "competitions" key, each with an id and
 * a name.
 */
package gamezone.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A game's competitions.
 */
public class CompetitionListResponse {
    @SerializedName("competitions")
    public List<Competition> mCompetitions;

    public int getItemCount() {
        // A null list counts as zero items.
        return mCompetitions == null ? 0 : mCompetitions.size();
    }

    public static class Competition {
        @SerializedName("id")
        public String mId;
        @SerializedName("name")
        public String mName;
    }
}
