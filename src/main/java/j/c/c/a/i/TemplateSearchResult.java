package j.c.c.a.i;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;
import com.yxcorp.gifshow.util.PostBaseInfoManager;

import java.util.List;

/**
 * The details of the KuaiShan templates asked for.
 */
public class TemplateSearchResult extends PostBaseInfoManager.DetailResponse {
    @SerializedName("templates")
    public List<KSTemplateDetailInfo> mTemplatesInfo;
}
