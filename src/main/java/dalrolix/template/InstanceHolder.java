package dalrolix.template;

/**
 * The app's one template manager.
 */
final class InstanceHolder {
    static final DalroLixTemplateManager instance = new DalroLixTemplateManager(new TemplateManagerConfig());

    private InstanceHolder() {
    }
}
