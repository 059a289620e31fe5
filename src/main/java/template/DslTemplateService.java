package template;

/** The engine that renders the server's DSL templates; available once it has loaded. */
public interface DslTemplateService {
    boolean isAvailable();
}
