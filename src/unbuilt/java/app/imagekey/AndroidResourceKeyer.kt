/*
 * Keys android-resource Uris as the Uri text joined by a colon to J_2.e of the current resources
 * configuration.
 */
package app.imagekey

import android.content.ContentResolver
import coil3.Uri
import coil3.request.Options
import coil3.util.J_2

/**
 * Uses the Uri and the configuration for android resources.
 * */
class AndroidResourceKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        // Any other scheme returns null.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        val configuration = options.context.resources.configuration
        return "$data:${J_2.e(configuration)}"
    }
}
