package flash.template;

import flash.template.api.ServerTokenInfo;

/**
 * One media file going through a server effect: its token, render and progress (0 to 100), and
 * the file that came back.
 */
public class ServerEffectTask {
    public final String serverEffect;
    public final String filePath;
    public ServerTokenInfo tokenInfo;
    public String renderId;
    public int progress;
    public boolean generationSuccess;
    public boolean failed;
    public String resultPath;

    public ServerEffectTask(String serverEffect, String filePath) {
        this.serverEffect = serverEffect;
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "ServerEffectTask{" + serverEffect + ", " + filePath + ", render=" + renderId + ", progress="
                + progress + "}";
    }
}
