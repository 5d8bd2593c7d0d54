/*
 * Turns a drawable resource id into an android.resource URI under the requesting context's
 * package. It returns null when that context's resources cannot resolve the id.
 */
package mapper

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes
import coil3.Uri
import coil3.request.Options
import coil3.toUri

class ResourceIdMapper() : Mapper<Int,Uri > {

  private fun resourceExists(@DrawableRes resourceId: Int, context: Context): Boolean {
    return try {
      // getResourceEntryName throws Resources.NotFoundException for an unknown id, and that
      // exception becomes false here.
      context.resources.getResourceEntryName(resourceId) != null
    } catch (e: Resources.NotFoundException) {
      false
    }
  }

  override fun map(@DrawableRes data: Int, options: Options): Uri? =
    when {
      // Early exit if the resource id is not defined in the package.
      !resourceExists(data, options.context) -> null
      else -> "android.resource://${options.context.packageName}/$data".toUri()
    }

}
