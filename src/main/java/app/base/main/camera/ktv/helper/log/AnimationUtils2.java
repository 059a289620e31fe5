package app.base.main.camera.ktv.helper.log;

import android.view.View;

import app.log.ClientLogger;
import kwai.ktv.frame.KtvRecordContext;

/**
 * Views looked up in a page's parts, and the KTV settings the user changes, logged.
 */
public final class AnimationUtils2 {

    private AnimationUtils2() {
    }

    /** The view with the id under the first root, else under the second. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View first, View second, int id) {
        View view = first == null ? null : first.findViewById(id);
        return (T) (view != null ? view : second == null ? null : second.findViewById(id));
    }

    /** The root itself when it has the id, else the view with the id under the second root. */
    public static View findChildView(View root, View second, int id) {
        if (root != null && root.getId() == id) {
            return root;
        }
        return findViewById(root, second, id);
    }

    public static void logSettingSwitch(String name, boolean on) {
        ClientLogger.logCustomEvent("ktvSettingSwitch", name, on);
    }

    public static void logSettingValue(String name, int value) {
        ClientLogger.logCustomEvent("ktvSettingValue", name, value);
    }

    /** The part of the song chosen to sing (its code: 3 whole, 4 hot part, 5 free choice). */
    public static void logSelectionMode(KtvRecordContext ctx, String mode) {
        ClientLogger.logCustomEvent("ktvSelectionMode", mode, ctx.isChorus());
    }

    /** How the clip screen ended: a part chosen, or cancelled. */
    public static void logClipResult(com.kuaishou.android.model.music.Music music, KtvRecordContext ctx, boolean clipped) {
        ClientLogger.logCustomEvent("ktvClipResult", music == null ? null : music.mId, clipped, ctx.clip.start, ctx.clip.duration);
    }

    /** Runs the task once the view is laid out (at once when it is, or forced). */
    public static void doOnLayout(boolean force, View view, Runnable task) {
        if (force || (view.isLaidOut() && !view.isLayoutRequested())) {
            task.run();
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                task.run();
            }
        });
    }

    /** How the KTV pages were opened (the activity's "launch_type" extra; "normal" without one). */
    public static String getLaunchType(android.app.Activity activity) {
        String type = activity == null ? null : activity.getIntent().getStringExtra("launch_type");
        return type == null ? "normal" : type;
    }

    /** The magic face's guide was closed. */
    public static void logGuideClose(com.yxcorp.gifshow.model.MagicEmoji.MagicFace face) {
        ClientLogger.logCustomEvent("magicGuideClose", face == null ? null : face.mId);
    }

    /** The log content of a magic face. */
    public static com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage buildContentPackage(
            com.yxcorp.gifshow.model.MagicEmoji.MagicFace face) {
        com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage content =
                new com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage();
        com.kuaishou.client.log.content.packages.nano.ClientContent.MagicFacePackage magic =
                new com.kuaishou.client.log.content.packages.nano.ClientContent.MagicFacePackage();
        magic.id = face == null ? "" : face.mId;
        com.kuaishou.client.log.content.packages.nano.ClientContent.MagicFaceShowPackage show =
                new com.kuaishou.client.log.content.packages.nano.ClientContent.MagicFaceShowPackage();
        show.magicFacePackage = new com.kuaishou.client.log.content.packages.nano.ClientContent.MagicFacePackage[] {magic};
        content.magicFaceShowPackage = show;
        return content;
    }

    /** Guides are off for this launch (the switch "disableRecordGuides"). */
    public static boolean shouldSkipGuide() {
        return app.config.RemoteConfig.getBoolean("disableRecordGuides", false);
    }

    /** Closes the KTV page's control panel. */
    public static void hideControlPanel(KtvRecordContext ctx) {
        ctx.controlPanelShown = false;
    }

    /** Opens the KTV page's control panel. */
    public static void update(KtvRecordContext ctx) {
        ctx.controlPanelShown = true;
    }

    /** Tuning needs a headset: only with one plugged in can the singer hear the tuned voice. */
    public static boolean isTuningAvailable(android.content.Context context) {
        android.media.AudioManager audioManager = (android.media.AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
    }
}
