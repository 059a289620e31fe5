package app.share.builder;

import app.platform.share.ShareOperationBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/** A share panel's builder: what it logs the shared object as, its extra params and its content's kind. */
public abstract class BaseShareDialogBuilder extends app.framework.share.ShareBuilder implements ShareOperationBuilder {
    public String objectType;
    public String shareContent;
    public final Map<String, String> extraParams = new LinkedHashMap<>();

    public BaseShareDialogBuilder setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }

    public BaseShareDialogBuilder putExtra(Map<String, String> params) {
        extraParams.putAll(params);
        return this;
    }

    public BaseShareDialogBuilder setShareContent(String shareContent) {
        this.shareContent = shareContent;
        return this;
    }
}
