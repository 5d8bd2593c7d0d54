package app.imagekey

import coil3.Q_2
import coil3.Uri
import coil3.request.Options
import coil3.request.j_2
import coil3.util.I_2
import okio.Path.Companion.toPath

/**
 * Include the last modified time for file Uri as part of the key.
 * */
class FileMetadataKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        if (I_2.o(data) && j_2.j(options)) {
            val path = Q_2.d(data)?.toPath()
            if (path != null) {
                // Adding the modification time gives an edited file at the same Uri a new key.
                val lastModified = options.fileSystem.metadata(path).lastModifiedAtMillis
                return "$data-$lastModified"
            }
        }
        // Also reached when either check fails or no path can be made from the Uri.
        return null
    }
}
