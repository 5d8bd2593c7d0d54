package app.imagekey

import coil3.request.Options

/**
 * Define a key for images.
 * */
interface Keyer<T : Any> {

    /**
     * Get a unique key for [data] that uniquely identifies the image it represents.
     * Use [options] to transform the [data] into a key.
     *
     * @return A unique key for this image or `null`.
     */
    fun key(data: T, options: Options): String?
}
