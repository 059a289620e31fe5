package voice.command;

/** A command the voice robot understood: its action, and the reply to speak. */
public class VoiceCommand {
    public Result result = new Result();
    public String reply;

    public static class Result {
        public Action action = new Action();
    }

    public static class Action {
        public int type;
    }
}
