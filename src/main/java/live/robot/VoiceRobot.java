package live.robot;

import android.util.SparseArray;

import voice.command.VoiceCommand;

/**
 * The anchor's voice robot: a command it understood goes to the handler registered for its type;
 * its replies are played (this device plays no sound: the last one is kept).
 */
public class VoiceRobot {
    public final SparseArray<CommandHandler> handlers = new SparseArray<>();
    public String lastPlayed;

    public void registerCommandHandler(int type, CommandHandler handler) {
        handlers.put(type, handler);
    }

    public void playAudio(String audioFilePath, RobotPlayCallback callback) {
        lastPlayed = audioFilePath;
    }

    public void playReply(String reply, RobotPlayCallback callback) {
        lastPlayed = reply;
    }

    public interface CommandHandler {
        void handle(VoiceCommand command);
    }
}
