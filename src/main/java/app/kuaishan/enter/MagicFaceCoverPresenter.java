/*
 * Shows a promotional magic-face cover on the record page's bottom bar and decides when to show it
 * from a cached entrance response and counters kept in shared preferences.
 * onMagicEmojiDataCallback and onResume call loadMagicFaceCoverData, which reads the cached
 * response on the computation scheduler and passes it to processMagicFaceCoverData on the trivial
 * scheduler. That method checks the time window, whether the face is available, the icon id and
 * the show count, then calls showCoverImage to load the icons. A successful magic event while the
 * cover is visible may select the face directly, logs a click and hides the cover; the face is
 * reported once its effect group finishes. The view fields are filled only in bindCoverViews, and
 * the preference counters outlive this presenter.
 */
package app.kuaishan.enter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;
import com.yxcorp.gifshow.camera.record.video.viewbinder.bottom.AbsRecordBottomBarViewBinder;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPagePlugin;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;

import app.common.core.prefs.store.PreferenceHolder;
import net.jaldazo.ThreadPools;
import app.framework.image.request.util.ImageRequestUtils;
import app.runtime.AppConfig;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.main.feature.camera.record.bottombar.BottomBarProvider;
import app.main.feature.camera.record.cover.event.FaceCoverHideEvent;
import app.main.feature.camera.record.page.event.PageHideEvent;
import app.capture.effect.EffectDescriptionListenerDefaults;
import app.capture.effect.EffectDescriptionListener;
import app.main.feature.effect.description.render.group.EffectGroup;
import app.project.event.MagicEvent;
import app.project.event.MagicEvent.EventSourceType;
import app.log.ClientLogger;
import app.log.MagicEventLogger;
import app.capture.magic.MagicFaceController;
import app.magic.util.MagicFaceFiles;
import app.magic.data.selection.MagicFaceSelection;
import app.core.download.DownloadListener;
import app.magic.download.KmojiResourceManager;
import app.magic.download.MagicFaceDownloadState;
import app.main.feature.magicface.manager.download.PreDownloadTask;
import app.live.tab.icon.RecordType;
import app.main.feature.model.magicemoji.MagicEmojiEntrance;
import app.main.feature.model.magicemoji.MagicEmojiResponse;
import app.page.tab.BaseFragment;
import app.post.EventBusHelper;
import app.main.feature.util.magic.MagicEmojiLoader;
import app.core.utility.Logger;
import app.base.utility.TextUtil;
import app.availability.PluginManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Being an EffectDescriptionListener lets onEffectDescriptionUpdated hide the cover once an effect
 * is active and report the clicked face.
 */
public class MagicFaceCoverPresenter extends BaseGuidePresenter implements EffectDescriptionListener {
   public KwaiImageView coverImageView;
   public View coverView;
   public KwaiImageView coverImage;
   public View coverContainer;
   /**
    * Face tied to the visible cover; read when a magic event arrives and set to null after the
    * cover is hidden there.
    */
   public MagicEmoji.MagicFace magicFace;
   /**
    * Face whose cover was clicked; reported and cleared in onEffectDescriptionUpdated once the
    * effect group has finished.
    */
   public MagicEmoji.MagicFace pendingMagicFace;
   /**
    * 0 for video and 1 for photo or live cover; other record types leave the default 0.
    */
   public int pageType;
   /**
    * Taken from the entrance response; caps how many times the face may be selected directly from
    * the cover.
    */
   public int directlyUseMaxCount;
   /**
    * Starts true and is cleared only by hideCover.
    */
   public boolean coverEnabled;
   /**
    * Gates processMagicFaceCoverData; set true by the constructor and again by onDestroyView.
    */
   public boolean guideCheckEnabled;
   public boolean pendingRefresh;
   /**
    * Set once a response with an entrance arrives, so onResume reloads the cover only after data
    * exists.
    */
   public boolean hasMagicEmojiData;
   /**
    * Set after the first matching magic event, so later events skip the direct selection but still
    * log and hide.
    */
   public boolean handledMagicShow;
   /**
    * While true, magic events leave the cover and its face untouched.
    */
   public boolean hasPendingUse;
   /**
    * Null when the fragment is not a BottomBarProvider; bindCoverViews then passes null entry
    * views.
    */
   public AbsRecordBottomBarViewBinder bottomBarBinder;

   // Scales a size given for a 3x density screen to the current screen density.
   public static int scaleByDensity(int scale) {
      float density = AppConfig.getHost().getContext().getResources().getDisplayMetrics().density;
      // Worked example: scale 30 at density 2.75 gives 30 * 2.75 / 3 = 27.5, plus 0.5 rounds to
      // 28; at density 3 the input comes back unchanged.
      return (int)((float)scale * density / 3.0F + 0.5F);
   }

   /**
    * Video and photo pages read the same key, so they share one show counter. Any other page type
    * gets Integer.MAX_VALUE, which can never be below a max count and so blocks the cover.
    */
   public int getShowCount() {
      int pageType = this.pageType;
      if (pageType == 0 || pageType == 1) {
         SharedPreferences sp = PreferenceHolder.prefs;
         return sp.getInt("camera_magic_face_cover_show_count", 0);
      }
      return Integer.MAX_VALUE;
   }

   /**
    * Clearing coverEnabled stops onResume and the data callback from loading the cover again.
    */
   public void hideCover() {
      this.coverEnabled = false;
      View localView = this.coverView;
      if (localView != null) {
         localView.setVisibility(View.GONE);
         this.coverImage.setVisibility(View.VISIBLE);
      }
   }

   /**
    * True unless a bound container or cover image is not VISIBLE; for example, a null container
    * and a visible image give true.
    */
   public boolean isCoverShowing() {
      View localView = this.coverContainer;
      if (localView != null && localView.getVisibility() != View.VISIBLE) {
         return false;
      }
      localView = this.coverImage;
      return localView == null || localView.getVisibility() == View.VISIBLE;
   }

   public final void loadMagicFaceCoverData() {
      // When the cache holds no response, nothing is emitted and processMagicFaceCoverData never
      // runs.
      Observable.create(this::loadMagicFaceCoverDataByCache).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.trivialScheduler).subscribe(this::processMagicFaceCoverData, throwable -> { });
   }

   /**
    * Does nothing for page types other than 0 and 1, which matches getShowCount ignoring the
    * preference for them.
    */
   public void setShowCount(int count) {
      int pageType = this.pageType;
      if (pageType == 0 || pageType == 1) {
         SharedPreferences prefs = PreferenceHolder.prefs;
         prefs.edit().putInt("camera_magic_face_cover_show_count", count).apply();
      }
   }

   @Override
   public void updateEffectDescription(@Nullable EffectDescription description, EffectSlot slot) {
      // Delegates to the shared default so this class only needs to implement
      // onEffectDescriptionUpdated.
      EffectDescriptionListenerDefaults.updateEffectDescription(this, description, slot);
   }

   public MagicFaceCoverPresenter(@NonNull RecordType type, @NonNull BaseFragment fragment) {
      super(type, fragment);
      this.coverEnabled = true;
      this.guideCheckEnabled = true;
      this.pendingRefresh = true;
      this.hasMagicEmojiData = false;
      // Record types other than these three keep pageType at 0.
      if (type == RecordType.VIDEO) {
         this.pageType = 0;
      } else  if (type == RecordType.PHOTO || type == RecordType.LIVE_COVER) {
         this.pageType = 1;
      }

      // The binder supplies the preferred entry views used by bindCoverViews.
      if (fragment instanceof BottomBarProvider) {
         BottomBarProvider provider = (BottomBarProvider)fragment;
         this.bottomBarBinder = provider.getBottomBarBinder();
      }

   }

   public final void processMagicFaceCoverData(MagicEmojiResponse response) {
      // The response is ignored while guide checking is off or the response is null.
      boolean ok = this.guideCheckEnabled;
      if (ok) {
         if (response != null) {
            String lastGuideId = null;
            ok = false;
            int number = this.pageType;
            if (number == 0 || number == 1) {
               SharedPreferences prefs = PreferenceHolder.prefs;
               // Page types 0 and 1 read the last guide id; any other type keeps null, so every
               // icon id then counts as new.
               lastGuideId = prefs.getString("video_magic_face_guide_id", "");
            }

            if (response.mMagicEmojiEntrance == null) {
               Logger.log("face_cover", "processMagicFaceCoverData MagicEmojiResponse.mMagicEmojiEntrance is null");
            } else {
               long now;
               timeCheck: {
                  now = System.currentTimeMillis();
                  // The window is inclusive at both ends: a time equal to mBeginShowTime or
                  // mEndShowTime still passes.
                  if (now >= response.mMagicEmojiEntrance.mBeginShowTime) {
                     MagicEmojiEntrance entrance = response.mMagicEmojiEntrance;
                     if (now <= entrance.mEndShowTime) {
                        ok = true;
                        break timeCheck;
                     }
                  }

                  ok = false;
               }

               if (!ok) {
                  Logger.log("face_cover", "processMagicFaceCoverData time is not in range");
               } else {
                  MagicFaceController controller = PluginManager.getPlugin(MagicEmojiPlugin.class).getMagicFaceController();
                  MagicEmoji.MagicFace magicFace = response.mMagicEmojiEntrance.mMagicFaceInfo;
                  MagicEmoji.MagicFace face = magicFace;
                  // Without embedded face info, the face is looked up by its numeric id through
                  // the controller, which may return null.
                  if (magicFace == null) {
                     number = response.mMagicEmojiEntrance.mMagicFaceId;
                     face = controller.getMagicFace(String.valueOf(number));
                  }

                  ok = false;
                  if (face != null) {
                     // A face that is found but not available through the controller is treated
                     // the same as a missing one and logged.
                     ok = controller.isAvailable(face);
                  }

                  if (face != null && ok) {
                     List<CDNUrl> iconUrls = response.mMagicEmojiEntrance.mEntranceIconUrl;
                     // A null or empty icon list ends processing without showing anything.
                     if (iconUrls != null && iconUrls.size() != 0) {
                        String iconId = response.mMagicEmojiEntrance.mEntranceIconId;
                        // A new icon id starts a fresh round: it is stored and both the show count
                        // and the direct-use count reset to 0.
                        ok = TextUtil.isEqual((CharSequence)iconId, (CharSequence)lastGuideId);
                        if (!ok) {
                           number = this.pageType;
                           if (number == 0 || number == 1) {
                              SharedPreferences prefs = PreferenceHolder.prefs;
                              prefs.edit().putString("video_magic_face_guide_id", iconId).apply();
                           }

                           this.setShowCount(0);
                           SharedPreferences useCountPrefs = PreferenceHolder.prefs;
                           useCountPrefs.edit().putInt("magic_face_directly_use_count", 0).apply();
                        }

                        // The direct-use cap is stored even when the show limit is already
                        // reached, because onEventMainThread reads it later.
                        this.directlyUseMaxCount = response.mMagicEmojiEntrance.mDirectlyUseMaxCount;
                        number = response.mMagicEmojiEntrance.mMaxCount;
                        // Example: mMaxCount 3 shows the cover while the stored count is 0, 1 or 2
                        // and stops at 3.
                        if (this.getShowCount() < number) {
                           if (iconUrls.isEmpty()) {
                              return;
                           }

                           number = PreferenceHolder.prefs.getInt("magic_face_directly_use_count", 0);
                           ok = MagicFaceFiles.isDownloaded(face);
                           // Example: with directlyUseMaxCount 2 and a direct-use count of 2, the
                           // face takes the pre-download path, even if its files are already
                           // present.
                           if (ok && number < this.directlyUseMaxCount) {
                              this.showCoverImage(iconUrls, face);
                              // The listener receives the download result for this presenter.
                              KmojiResourceManager.getInstance().download(face, true, new DownloadListener[]{new MagicFaceCoverDownloadListener(this)});
                           } else {
                              this.showCoverImage(iconUrls, face);
                              // The face is not applied directly, so it is only pre-downloaded.
                              if (MagicFaceDownloadState.isReady()) {
                                 Logger.log("MagicFacePreDownload", "\u9b54\u8868\u8fd0\u8425\u4f4d\uff0c\u914d\u7f6e\u4e00\u4e2a\u9b54\u8868\uff0c\u4f46\u8fd9\u4e2a\u9b54\u8868\u4e0d\u9700\u8981\u76f4\u63a5\u5e94\u7528\uff0c\u5219\u8d70\u9884\u4e0b\u8f7d");
                                 // The pre-download runs on the shared download executor, and only
                                 // when the download state reports ready.
                                 MagicFaceDownloadState.downloadExecutor.execute(new PreDownloadTask(face));
                              }
                           }

                           return;
                        }
                     }

                  } else {
                     Logger.log("face_cover", "processMagicFaceCoverData magicFace is null");
                  }
               }
            }
         }
      }
   }

   public void onPageHideEvent(PageHideEvent event) throws Exception {
      this.hideCover();
   }

   public void onFaceCoverHideEvent(FaceCoverHideEvent event) throws Exception {
      this.hideCover();
   }

   /**
    * Does nothing while an effect is already applied or once the record fragment is detached, so
    * the cover never covers an active effect.
    */
   public final void showCoverImage(@NonNull List<CDNUrl> urls, @NonNull MagicEmoji.MagicFace face) {
      if (this.recordContext.getRecordConfig().currentEffect == null) {
         if (!((Fragment)this.recordContext).isDetached()) {
            CDNUrl[] urlArray = new CDNUrl[urls.size()];
            urlArray = urls.toArray(urlArray);
            View coverView = this.coverView;
            // The cover view is made visible only when its container and image are visible or
            // absent.
            if (coverView != null && this.isCoverShowing()) {
               coverView = this.coverView;
               coverView.setVisibility(View.VISIBLE);
            }

            ImageRequest[] requests = ImageRequestUtils.buildImageRequests(urlArray);
            // Fresco shows the first request in the array that can be served, so the URLs act as
            // fallbacks in order; the listener gets the face for handling the load result.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setFirstAvailableImageRequests(requests).setAutoPlayAnimations(true).setControllerListener(new MagicFaceCoverControllerListener(this, face));
            ((KwaiBindableImageView)this.coverImageView).setController(builder.build());
         }
      }
   }

   /**
    * Emits at most one response; a missing cached response is only logged.
    */
   public void loadMagicFaceCoverDataByCache(ObservableEmitter<MagicEmojiResponse> emitter) throws Exception {
      MagicEmojiResponse response = PluginManager.getPlugin(MagicEmojiPlugin.class).getMagicEmojiResponse(this.pageType);
      if (response != null) {
         emitter.onNext(response);
      } else {
         Logger.log("face_cover", "loadMagicFaceCoverDataByCache MagicEmojiResponse is null");
      }

   }

   @Override
   public void onCreate(Intent intent) {
      super.onCreate(intent);
      // The global bus delivers MagicEvent and MagicEmojiResponse to the @Subscribe methods;
      // onDestroy unregisters it.
      EventBusHelper.register(this);
      // Both hide events arrive on the record context's own bus and simply hide the cover.
      this.recordContext.eventBus.subscribe(FaceCoverHideEvent.class, this::onFaceCoverHideEvent);
      this.recordContext.eventBus.subscribe(PageHideEvent.class, this::onPageHideEvent);
   }

   @Override
   public void bindCoverViews(View view) {
      super.bindCoverViews(view);
      AbsRecordBottomBarViewBinder binder = this.bottomBarBinder;
      KwaiImageView imageView;
      if (binder == null) {
         imageView = null;
      } else {
         imageView = binder.kuaiShanEntryView;
      }

      this.coverImageView = (KwaiImageView)AnimationUtils2.findChildView(imageView, view, 2131297342);
      binder = this.bottomBarBinder;
      View entryView;
      if (binder == null) {
         entryView = null;
      } else {
         entryView = binder.coverViewEntry;
      }

      this.coverView = AnimationUtils2.findChildView(entryView, view, 2131297346);
      binder = this.bottomBarBinder;
      if (binder == null) {
         imageView = null;
      } else {
         imageView = binder.coverImageEntry;
      }

      this.coverImage = (KwaiImageView)AnimationUtils2.findChildView(imageView, view, 2131297348);
      binder = this.bottomBarBinder;
      if (binder == null) {
         entryView = null;
      } else {
         entryView = binder.coverContainerEntry;
      }

      this.coverContainer = AnimationUtils2.findChildView(entryView, view, 2131297347);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBusHelper.unregister(this);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Re-enables guide checks so the next view can run processMagicFaceCoverData again.
      this.guideCheckEnabled = true;
   }

   @Override
   public void onEffectDescriptionUpdated(@Nullable EffectDescription description, EffectSlot slot) {
      EffectGroup effectGroup = this.effectGroup;
      // Reporting waits for the effect group to finish, and clearing the field keeps it to one
      // report per click.
      if (effectGroup != null && effectGroup.isFinished() && this.pendingMagicFace != null) {
         MagicEventLogger.reportMagicFace(this.pendingMagicFace);
         this.pendingMagicFace = null;
      }

      View coverView = this.coverView;
      if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
         // Any active effect hides the cover, which also stops later reloads through coverEnabled.
         if (this.recordContext != null && this.recordContext.getRecordConfig().currentEffect != null) {
            this.hideCover();
         }
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(MagicEvent event) {
      // Only successful magic-source events for this record type and fragment are handled.
      if (event.success && event.sourceType == EventSourceType.MAGIC && event.recordType == this.recordType && MagicEvent.matches(this.fragment, event)) {
         View coverView = this.coverView;
         int selectCount = 0;
         int maxCount = 0;
         // With no visible cover or a pending use, the event only sets handledMagicShow.
         if (coverView != null && coverView.getVisibility() == View.VISIBLE && !this.hasPendingUse) {
            MagicEmoji.MagicFace magicFace;
            if (!this.handledMagicShow) {
               magicFace = this.magicFace;
               if (magicFace == null) {
                  Logger.log("face_cover", "fillMagicDataByCover magicFace is null");
               } else {
                  selectCount = PreferenceHolder.prefs.getInt("magic_face_directly_use_count", 0);
                  maxCount = this.directlyUseMaxCount;
                  // Example: a cap of 3 with 3 direct uses logs and skips selection; with 2 uses
                  // it selects the face and stores 3.
                  if (maxCount <= selectCount) {
                     StringBuilder message = new StringBuilder();
                     message.append("fillMagicDataByCover mDirectlyUseMaxCount is ");
                     message.append(maxCount);
                     message.append(", selectCount is ");
                     message.append(selectCount);
                     Logger.log("face_cover", message.toString());
                  } else {
                     MagicFaceSelection.selectedFace = this.magicFace;
                     // Selects the face in the magic emoji page at the record config's selected
                     // index.
                     PluginManager.getPlugin(MagicEmojiPagePlugin.class).setSelectedMagicFace(this.recordContext.getRecordConfig().selectedIndex, magicFace);
                     SharedPreferences prefs = PreferenceHolder.prefs;
                     prefs.edit().putInt("magic_face_directly_use_count", selectCount + 1).apply();
                  }
               }
            }

            coverView = this.coverView;
            if (coverView != null) {
               // The click is logged with the face id, or an empty id without a face, and the face
               // becomes pending for reporting.
               if (coverView.getVisibility() == View.VISIBLE) {
                  ClientEvent.ElementPackage loggerClick = new ClientEvent.ElementPackage();
                  ClientContent.MagicFaceShowPackage magicFaceShow = new ClientContent.MagicFaceShowPackage();
                  ClientContent.MagicFacePackage magicFacePackage = new ClientContent.MagicFacePackage();
                  magicFace = this.magicFace;
                  String faceId;
                  if (magicFace == null) {
                     faceId = "";
                  } else {
                     faceId = TextUtil.toStringSafe(magicFace.mId);
                  }

                  magicFacePackage.id = faceId;
                  magicFaceShow.magicFacePackage = new ClientContent.MagicFacePackage[]{magicFacePackage};
                  ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
                  contentPackage.magicFaceShowPackage = magicFaceShow;
                  loggerClick.action = 859;
                  loggerClick.type = 4;
                  loggerClick.name = "click_magic_face";
                  loggerClick.status = 1;
                  ClientLogger.logElement(1, loggerClick, contentPackage);
                  this.pendingMagicFace = this.magicFace;
               }
            }

            // Hiding also clears coverEnabled, so the cover does not load again for this
            // presenter.
            this.hideCover();
            this.magicFace = null;
         }

         this.handledMagicShow = true;
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMagicEmojiDataCallback(MagicEmojiResponse response) {
      if (response != null) {
         if (response.mMagicEmojiEntrance != null) {
            this.hasMagicEmojiData = true;
            // Preloading runs for every response that has an entrance, even when the cover is
            // disabled.
            MagicEmojiLoader.preload();
            if (this.coverEnabled) {
               this.loadMagicFaceCoverData();
            }

         }
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Preloading runs on every resume, while the cover reloads only when still enabled and data
      // has arrived.
      MagicEmojiLoader.preload();
      if (this.coverEnabled && this.hasMagicEmojiData) {
         this.loadMagicFaceCoverData();
      }

   }
}
