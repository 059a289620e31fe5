/*
 * Tells whether a photo is an article, and answers false for a null photo.
 */
package com.kuaishou.android.feed.helper;

import com.yxcorp.gifshow.entity.QPhoto;

public final class ArticleUtil {
    private ArticleUtil() {
    }

    public static boolean isArticlePhoto(QPhoto photo) {
        return photo != null && photo.isArticle();
    }
}
