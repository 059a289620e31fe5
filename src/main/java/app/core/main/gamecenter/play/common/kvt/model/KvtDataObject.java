package app.core.main.gamecenter.play.common.kvt.model;

/**
 * A value kept for the mini games under a key and a type (-15 a game's own storage, 3 a game
 * list's version).
 */
public class KvtDataObject {
    public Long id;
    public String key;
    public String value;
    public int type;

    public KvtDataObject() {
    }

    public KvtDataObject(String key, String value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }
}
