package app.main.core.magic.effect.material.proxy;

/**
 * The magic material the record page applies: whether it carries an effect now.
 */
public class MaterialProxy {
    public boolean effect;

    public boolean hasEffect() {
        return effect;
    }
}
