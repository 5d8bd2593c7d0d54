/*
 * Turns a File into a coil Uri with scheme "file" and the File's path exactly as given.
 */
package mapper

import coil3.Uri
import coil3.request.Options
import java.io.File

class FileMapper : Mapper<File,Uri > {
  override fun map(data: File, options: Options): Uri {
    return Uri(
      scheme = "file",
      path = data.path,
    )
  }
}
