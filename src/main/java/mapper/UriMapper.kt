/*
 * Converts an Android platform Uri into coil's own Uri type using coil's toCoilUri.
 */
package mapper

import android.net.Uri
import coil3.request.Options
import coil3.toCoilUri

class UriMapper : Mapper<Uri,coil3.Uri > {

  override fun map(data: Uri, options: Options): coil3.Uri {
    return data.toCoilUri()
  }
}
