package com.kuaishou.android.report;

import android.app.Activity;
import android.net.Uri;

import com.yxcorp.gifshow.webview.KwaiWebViewActivity;
import com.yxcorp.gifshow.webview.ReportInfo;

import app.util.CommonUtils;

/**
 * Reports a user, photo or moment on the report page: the app's report web page with the viewer's
 * id, told of the report's source and of what its info names.
 */
public class ReportPluginImpl implements ReportPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void startReport(Activity activity, String source, ReportInfo info) {
        Uri.Builder url = Uri.parse(CommonUtils.appendUserIdParam(null)).buildUpon();
        String[][] params = {{"source", source}, {"sourceType", info.mSourceType},
                {"reportedUserId", info.mReportedUserId}, {"photoId", info.mPhotoId}, {"momentId", info.mMomentId},
                {"expTag", info.mExpTag}, {"refer", info.mRefer}, {"preRefer", info.mPreRefer}};
        for (String[] param : params) {
            if (param[1] != null) {
                url.appendQueryParameter(param[0], param[1]);
            }
        }
        KwaiWebViewActivity.start(activity, url.build().toString());
    }
}
