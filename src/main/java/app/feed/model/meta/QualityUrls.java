package app.feed.model.meta;

import com.yxcorp.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * The play urls of one quality level ("STANDARD", "HIGH", ...).
 */
public class QualityUrls {
    public String mLevel;
    public List<CDNUrl> mUrls = new ArrayList<>();
}
