package live.robot;

/** What the voice robot tells when a reply of its has played. */
public class RobotPlayCallback {
}
