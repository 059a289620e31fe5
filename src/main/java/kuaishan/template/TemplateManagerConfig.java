package kuaishan.template;

/**
 * What the template manager is made with.
 */
public class TemplateManagerConfig {
}
