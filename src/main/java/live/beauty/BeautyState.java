package live.beauty;

/** Whether the anchor's beauty and face beauty are on. */
public class BeautyState {
    public boolean beautyOn;
    public boolean faceBeautyOn;
}
