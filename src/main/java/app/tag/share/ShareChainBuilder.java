/*
 * Declares a fluent builder for share settings: each setter returns the builder, so calls chain,
 * and it extends ConfigBuilder typed on itself.
 */
package app.tag.share;

import android.content.Context;

import j.a.r.builder.ConfigBuilder;

public interface ShareChainBuilder extends ConfigBuilder<ShareChainBuilder> {

  ShareChainBuilder setType(int type);

  ShareChainBuilder setTitle(Context context, String info);

  ShareChainBuilder setDescription(String description);

  ShareChainBuilder setLink(String link);

  ShareChainBuilder setImageUrl(String shareImageCdnUrl);

  ShareChainBuilder setPath(String path);

  ShareChainBuilder setIconRes(int id);
}
