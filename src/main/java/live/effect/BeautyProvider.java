package live.effect;

import app.beauty.BeautifyConfig;

/** The beauty the anchor's push now has. */
public interface BeautyProvider {
    BeautifyConfig getBeautifyConfig();
}
