/* Stand-in for the video player SDK's player config (the SDK can't be had here): the adaptive
 * start, switch and buffer options a player is built with. */
package j.e0.z;

public class b {
    public final String startOption;
    public final String switchOption;
    public final String bufferOption;

    public b(a builder) {
        this.startOption = builder.e;
        this.switchOption = builder.c;
        this.bufferOption = builder.d;
    }

    /** The config's builder. */
    public static class a {
        public String c;
        public String d;
        public String e;
    }
}
