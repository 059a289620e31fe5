package app.push.service;

/* Stand-in for the push SDK: its connection to the push server; sent packets are only kept (there is no server here). */

import java.util.ArrayList;
import java.util.List;

public class PushConnection {
    public final List<PushPacket> sent = new ArrayList<>();

    public void send(PushPacket packet) {
        sent.add(packet);
    }
}
