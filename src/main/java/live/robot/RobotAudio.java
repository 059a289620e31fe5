package live.robot;

/** The voice robot's own replies, each a sound file of the app. */
public enum RobotAudio {
    ROBOT_NO_OPERATION("robot/no_operation.mp3");

    private final String audioFilePath;

    RobotAudio(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }
}
