/*
 * Gson model of a recommend-articles reply: the articles as photos, plus the request's llsid.
 */
package app.detail.recommend;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

import java.util.List;

/** The articles recommended under an article, and the request's log id. */
public class RecommendArticleResponse {
    @SerializedName("recommendArticles")
    @JsonAdapter(QPhotoListDeserializer.class)
    public List<QPhoto> mRecommendArticles;
    @SerializedName("llsid")
    public String mLlsid;

    public String getLlsid() {
        return mLlsid;
    }
}
