package app.nearby.topic.util;

/** The recommendation id of the nearby topic feed shown last (the page's llsid), for its logs. */
public class RecommendIdManager {
    private static final RecommendIdManager INSTANCE = new RecommendIdManager();
    private String recommendId;

    public static RecommendIdManager getInstance() {
        return INSTANCE;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }
}
