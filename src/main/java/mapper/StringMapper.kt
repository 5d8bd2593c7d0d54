/*
 * Hands the String to coil's toUri and returns the resulting coil Uri as is.
 */
package mapper

import coil3.Uri
import coil3.request.Options
import coil3.toUri

class StringMapper : Mapper<String,Uri > {
  override fun map(data: String, options: Options): Uri {
    return data.toUri()
  }
}
