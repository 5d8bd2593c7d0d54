/*
 * Converts a T into a V using request Options; the result may be null, as in ResourceIdMapper.
 */
package mapper

import coil3.request.Options

interface Mapper<T : Any, V : Any> {

  fun map(data:T, options: Options):V?
}
