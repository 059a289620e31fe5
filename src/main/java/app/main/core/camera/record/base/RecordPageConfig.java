package app.main.core.camera.record.base;

/**
 * What a record page leaves out: the page that makes it turns off the parts it does not use.
 */
public class RecordPageConfig {
    public boolean rotationDisabled;
    public boolean countDownDisabled;
    public boolean kuaiShanDisabled;
}
