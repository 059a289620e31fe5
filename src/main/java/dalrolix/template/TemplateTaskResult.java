package dalrolix.template;

import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;
import com.yxcorp.gifshow.models.QMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A DalroLix template made into a video: the template, the media put into it, and the session
 * it was made in.
 */
public class TemplateTaskResult {
    public KSTemplateDetailInfo templateDetail;
    public String sessionId;
    public final List<QMedia> medias = new ArrayList<>();
    public int templateType;

    public int getTemplateType() {
        return templateType;
    }
}
