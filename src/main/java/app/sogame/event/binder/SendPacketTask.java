package app.sogame.event.binder;

/**
 * Sends a game's data to its room through the main process.
 */
public class SendPacketTask implements Runnable {
    public final PlayStationIpc ipc;
    public final String cmd;
    public final byte[] data;

    public SendPacketTask(PlayStationIpc ipc, String cmd, byte[] data) {
        this.ipc = ipc;
        this.cmd = cmd;
        this.data = data;
    }

    @Override
    public void run() {
        ipc.sendBytes("PS.IPC.SendPacket." + cmd, data);
    }
}
