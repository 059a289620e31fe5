package app.share.operation;

import java.util.LinkedHashMap;
import java.util.Map;

import app.detail.GameSwipeHintPresenter;
import app.share.ShareModel;

/**
 * The operations a photo's share panel offers beside its channels, by name: the photo's link to
 * copy and the app's own share of it (its share model).
 */
public class OperationMapBuilder {
    public final GameSwipeHintPresenter controller;
    public final int pageId;
    public final ShareModel shareModel;

    public OperationMapBuilder(GameSwipeHintPresenter controller, int pageId, ShareModel shareModel) {
        this.controller = controller;
        this.pageId = pageId;
        this.shareModel = shareModel;
    }

    public Map<String, Object> build() {
        Map<String, Object> operations = new LinkedHashMap<>();
        operations.put("copyLink", shareModel);
        operations.put("kwai", shareModel);
        return operations;
    }
}
