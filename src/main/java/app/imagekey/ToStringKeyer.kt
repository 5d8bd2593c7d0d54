/*
 * Keys an image by the Uri's full string form, unchanged.
 */
package app.imagekey

import coil3.Uri
import coil3.request.Options

class ToStringKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return data.toString()
    }
}
