package app.detail.host;

/** What a viewer did to a photo, by the name the server's surveys and hint lists use. */
public enum ShareAction {
    LIKE("LIKE"),
    SHARE("SHARE"),
    FOLLOW("FOLLOW"),
    REPORT("REPORT"),
    COMMENT("COMMENT"),
    PLAY("PLAY"),
    PUSH("PUSH");

    private final String type;

    ShareAction(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
