package client.log;

/** Where a people-you-may-know list was shown: its request id, source, position, keyword and container. */
public class PymkContainer {
    public String prsid;
    public int source;
    public int position;
    public String keyword;
    public String containerId;
}
