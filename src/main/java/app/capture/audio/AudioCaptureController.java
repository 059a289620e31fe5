/*
 * Keeps one audio capture controller running at a time and feeds a fixed sink from it. The
 * controller reads either from a file or from a live capturer built from the configured sample
 * rate and channel count. switchSource reads the stored controller and mode to decide whether to
 * tear down and rebuild, and it records the new mode only after the new controller has started.
 */
package app.capture.audio;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.audioCapture.AudioControllerImpl;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;

import javax.annotation.Nonnull;

import net.camera.capture.CaptureController;
import net.camera.pipeline.AudioSink;
import net.camera.pipeline.AudioSource;

/**
 * 音频捕获控制类，用于切换音频数据的来源，并把数据输出到指定的 sink
 */
public class AudioCaptureController {

  public final Context context;
  public final AudioSink sink;
  public final DaenerysCaptureConfig config;

  public boolean useFileSource = false;
  public CaptureController capture;

  public AudioCaptureController(@NonNull Context context, @Nonnull AudioSink sink,
                                @Nonnull DaenerysCaptureConfig config) {
    this.context = context;
    this.sink = sink;
    this.config = config;
  }

  /**
   * 切换音频数据来源，来源未变且已在采集时不做处理
   */
  public void switchSource(boolean useFileSource) {
    // Rebuilds on the first call or when the mode changes; calling again with the same mode while
    // a controller exists does nothing.
    if (this.useFileSource != useFileSource || capture == null) {
      if (capture != null) {
        capture.getClass().getSimpleName();
        capture.stopCapture();
        ((AudioSource) capture).removeSink(sink);
        capture.dispose();
      }
      // Both controller types are cast to CaptureController and AudioSource, so each must
      // implement both, and the sink is attached before capture starts.
      capture = (CaptureController) (useFileSource
            ? new FileAudioController(context)
            : new AudioControllerImpl(context, config.getSampleRate(), config.getChannelCount()));
      ((AudioSource) capture).addSink(sink);
      capture.startCapture();
      this.useFileSource = useFileSource;
      capture.getClass().getSimpleName();
    }
  }

}
