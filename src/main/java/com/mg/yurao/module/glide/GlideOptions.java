package com.mg.yurao.module.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of this module's Glide API: GlideRequests keeps its default options as
 * this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
