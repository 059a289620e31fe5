/* Stand-in for the video player SDK's stream QoS info (the SDK can't be had here): the bytes the
 * player has read so far. */
package j.e0.z.e;

public class f {
    public long a;

    public f(long totalDataSize) {
        this.a = totalDataSize;
    }
}
