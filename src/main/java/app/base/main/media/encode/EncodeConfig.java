package app.base.main.media.encode;

import com.google.gson.annotations.SerializedName;

/**
 * How recorded videos are encoded: their size, whether by the hardware encoder, whether the
 * encode type may be changed in settings, and whether OpenGL sync is forced off.
 */
public class EncodeConfig {
    @SerializedName("width")
    public int width = 540;
    @SerializedName("height")
    public int height = 960;
    @SerializedName("useHardwareEncode")
    public boolean useHardwareEncode;
    public boolean encodeTypeModifiable;
    public Boolean forceDisableOpenglSync;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUseHardwareEncode(boolean useHardwareEncode) {
        this.useHardwareEncode = useHardwareEncode;
    }

    public boolean isUseHardwareEncode() {
        return useHardwareEncode;
    }

    public void setEncodeTypeModifiable(boolean modifiable) {
        this.encodeTypeModifiable = modifiable;
    }

    public void setForceDisableOpenglSync(Boolean disable) {
        this.forceDisableOpenglSync = disable;
    }
}
