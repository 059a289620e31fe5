package app.sogame.event.binder;

/**
 * Sends a game's request to its server through the main process: the command's parts and bytes.
 */
public class NativeNetworkTask implements Runnable {
    public final PlayStationIpc ipc;
    public final String[] cmd;
    public final byte[] data;

    public NativeNetworkTask(PlayStationIpc ipc, String[] cmd, byte[] data) {
        this.ipc = ipc;
        this.cmd = cmd;
        this.data = data;
    }

    @Override
    public void run() {
        StringBuilder path = new StringBuilder("PS.IPC.NativeNetwork");
        for (int i = 1; i < cmd.length; i++) {
            path.append('|').append(cmd[i]);
        }
        ipc.sendBytes(path.toString(), data);
    }
}
