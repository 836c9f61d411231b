/*
 * Marks the app's Glide module, with default options, for Glide's annotation processor.
 */
package vn.cysara.qoffice;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
