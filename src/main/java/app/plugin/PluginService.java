package app.plugin;

public interface PluginService {
}
