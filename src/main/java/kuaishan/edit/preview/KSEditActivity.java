/*
 * Loads one template's details from the server by the id in the intent, hands them to the preview
 * presenter as a tagged project, and then initializes the project from them. When the viewer picks
 * media for an area, a content uri is first copied to a local file, the file goes into the
 * project, and the presenter is told the album closed. An empty or failed template load finishes
 * the page, and destroying the page disposes the load and tears down the presenter.
 */
package kuaishan.edit.preview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.google.common.io.ByteStreams;

import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.models.QMedia;

import app.core.utility.Logger;
import app.helper.CommonHelper;
import app.inject.TaggedObject;
import app.util.CommonUtils;
import kuaishan.template.TemplateTaskResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import j.c.c.e.TemplateApiService;
import mvps.presenter.PresenterManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The template edit page: a KuaiShan template (extra templateId) made into a video that plays in
 * its preview, the pictures the viewer puts into its areas, and on to the edit page or a post.
 */
public class KSEditActivity extends GifshowActivity {
    public static final String KEY_TEMPLATE_ID = "templateId";
    public static final int REQUEST_PICK_MEDIA = 1003;

    public final TemplateTaskResult project = new TemplateTaskResult();
    public final PresenterManager presenter = new PresenterManager();
    private Disposable templateDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ks_edit_activity);
        presenter.add(new EditPreviewPresenter());
        // Only one presenter is added, and pickMedia later reads it back as child 0 and casts it.
        presenter.create(findViewById(android.R.id.content));
        String templateId = getIntent().getStringExtra(KEY_TEMPLATE_ID);
        // The id is wrapped in brackets, the same list form fetchTemplates builds for several ids,
        // so an id abc is sent as [abc].
        templateDisposable = CommonHelper.mapObservable(TemplateApiService.get().getTemplateDetails("[" + templateId + "]"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only the first template in the result is used; a null or empty list leaves
                    // nothing to show, so the page closes.
                    if (result.mTemplatesInfo == null || result.mTemplatesInfo.isEmpty()) {
                        finish();
                        return;
                    }
                    KSTemplateDetailInfo template = result.mTemplatesInfo.get(0);
                    // the page shows the template, then its project is made
                    project.templateDetail = template;
                    project.mTemplateInfo = template;
                    // The project is bound before initialize runs, so the presenter already holds
                    // it while it is built.
                    presenter.bind(new TaggedObject("DALROLIX_PROJECT", project));
                    project.initialize(template);
                }, error -> {
                    Logger.error("KSEditActivity", "template " + templateId + " not loaded: " + error);
                    finish();
                });
    }

    /** The viewer picks a picture or video for the template's area. */
    public void pickMedia(String refId) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(
                project.mTemplateInfo != null && project.mTemplateInfo.mIsSupportVideo ? "*/*" : "image/*");
        startActivityForCallback(pick, REQUEST_PICK_MEDIA, (requestCode, resultCode, data) -> {
            Uri picked = data == null ? null : data.getData();
            if (resultCode == Activity.RESULT_OK && picked != null) {
                // a content uri's path is no file: its medium is copied into a file of the template's
                String path = ContentResolver.SCHEME_CONTENT.equals(picked.getScheme()) ? copyToFile(picked) : picked.getPath();
                if (path != null) {
                    project.replaceArea(refId, new QMedia(path, 0, 0));
                }
            }
            // This runs whether or not a medium was placed, so the album flag is always cleared
            // and the presenter always receives the result.
            EditPreviewPresenter editPreview = (EditPreviewPresenter) presenter.getChildren().get(0);
            editPreview.mIsAlbumOpen = false;
            editPreview.onAlbumClosed(requestCode, resultCode, data);
        });
    }

    /** The picked medium read through its provider into the template's temporary folder; null when it can't be read. */
    private String copyToFile(Uri picked) {
        try (InputStream in = getContentResolver().openInputStream(picked)) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(picked));
            // When the type has no known extension, the suffix is null and createTempFile uses
            // .tmp.
            File copy = File.createTempFile("picked", extension == null ? null : "." + extension, new File(CommonUtils.getKsTempDir()));
            try (OutputStream out = new FileOutputStream(copy)) {
                ByteStreams.copy(in, out);
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // The template load may still be pending; disposing it stops its callbacks from running on
        // a destroyed page.
        if (templateDisposable != null) {
            templateDisposable.dispose();
        }
        // The presenter is bound only after the template arrived, so unbind runs only in that
        // case.
        if (presenter.isBound()) {
            presenter.unbind();
        }
        presenter.destroy();
        super.onDestroy();
    }
}
