package livebasic.context;

import app.page.tab.BaseFragment;
import live.beauty.BeautyState;
import live.core.LiveBasicContext;
import live.function.panel.FunctionItemClickListener;
import live.function.panel.FunctionItemManager;
import live.robot.VoiceRobot;
import livecommon.biz.LiveBizManager;

/**
 * The anchor's push page as its presenters see it: the page, its stream's log info, the server's
 * clock, its camera,
 * the function panel they add their entries to, the voice robot and the businesses running.
 */
public class LivePushCallerContext {
    public BaseFragment fragment;
    public LiveBasicContext logInfo;
    public final ServerClock serverClock = new ServerClock();
    public final CaptureState captureState = new CaptureState();
    public final BeautyState beautyState = new BeautyState();
    public final FunctionItemManager functionItemManager = new FunctionItemManager();
    /** Told when an entry of the function panel is tapped. */
    public FunctionItemClickListener functionItemClickListener;
    public final VoiceRobot voiceRobot = new VoiceRobot();
    public final LiveBizManager bizManager = new LiveBizManager();
}
