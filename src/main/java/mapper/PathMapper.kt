/*
 * Turns an okio Path into a coil Uri with scheme "file" and the Path's string form as its path.
 */
package mapper

import coil3.Uri
import coil3.request.Options
import okio.Path

class PathMapper() : Mapper<Path,Uri > {
  override fun map(data: Path, options: Options): Uri {
    return Uri(
      scheme = "file",
      path = data.toString()
    )
  }
}
