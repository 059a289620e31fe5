package kuaishan.template;

/**
 * The app's one template manager.
 */
final class InstanceHolder {
    static final KuaiShanTemplateManager instance = new KuaiShanTemplateManager(new TemplateManagerConfig());

    private InstanceHolder() {
    }
}
