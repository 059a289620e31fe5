package template;

/**
 * Stand-in for the DSL template engine (a renderer of the server's view templates, not had here):
 * it never loads, so the PLC entry's built-in style presenters show the entry.
 */
public class DslTemplateEngine implements DslTemplateService {
    @Override
    public boolean isAvailable() {
        return false;
    }
}
