/*
 * Converts between JSON and plain Kotlin values (String, Int, Long, Double, Boolean, List and
 * Map), so untyped data can pass through kotlinx.serialization. Decoding reads the input as a
 * JsonElement tree, which expects a JSON decoder, and maps that tree to Kotlin values recursively.
 * Encoding dispatches on the runtime type and passes itself to the value serializer for maps and
 * lists of maps, so nesting recurses through this object.
 */
package app.layout

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

/**
 * Serializes Any objects based on type
 * */
public object AnySerializer : KSerializer<Any> {

    /**
     * Declared as a primitive STRING kind named "Any"; the shape actually written is chosen per
     * value in serialize.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("Any", PrimitiveKind.STRING)

    /**
     * Forces static block to run.
     * */
    @JvmStatic
    public fun initialize(): Unit = Unit

    /**
     * The whole value is read as a JSON tree first, so its shape is known before mapping; a
     * top-level JSON null converts to null and is rejected, since the result type is non-null Any.
     */
    override fun deserialize(decoder: Decoder): Any {
        val input = decoder.decodeSerializableValue(JsonElement.serializer())
        return convert(input) ?: throw SerializationException("Null where a value is required")
    }

    /**
     * Objects become maps with each value converted in turn, and arrays become lists. For example,
     * {"a":[1,null,"x"]} becomes mapOf("a" to listOf(1, "x")).
     */
    private fun convert(element: JsonElement): Any? = when (element) {
        is JsonObject -> element.mapValues { (_, value) -> convert(value) }
        // A null element is left out of a list; a null object value stays as a present key.
        is JsonArray -> element.mapNotNull(::convert)
        is JsonPrimitive -> when {
            // Order matters. A quoted "true" stays a String, and 3 becomes an Int. A whole number
            // beyond Int range, such as 3000000000, becomes a Long.
            element is JsonNull -> null
            element.isString -> element.content
            element.booleanOrNull != null -> element.boolean
            element.intOrNull != null -> element.int
            element.longOrNull != null -> element.long
            // A decimal such as 1.5 fails the Int and Long checks and ends here as a Double.
            element.doubleOrNull != null -> element.double
            else -> throw SerializationException("Unknown primitive type")
        }
    }

    /**
     * No type tag is written, so decoding restores the JSON form rather than the Kotlin type: 5L
     * encodes as 5 and decodes as Int 5.
     */
    override fun serialize(encoder: Encoder, value: Any) {
        // Null values have no branch and throw. A list is accepted only if it is all
        // Strings or all Maps.
        when (value) {
            is String -> encoder.encodeString(value)
            is Int -> encoder.encodeInt(value)
            is Long -> encoder.encodeLong(value)
            is Float -> encoder.encodeFloat(value)
            is Double -> encoder.encodeDouble(value)
            is Boolean -> encoder.encodeBoolean(value)
            is List<*> -> when {
                // An empty list passes this first check and is written as an empty string list;
                // the casts here are unchecked.
                value.all { it is String } -> encoder.encodeSerializableValue(
                    ListSerializer(String.serializer()),
                    value as List<String>
                )

                // Each map goes through this serializer for its values, so maps nested inside maps
                // or lists recurse.
                value.all { it is Map<*, *> } -> encoder.encodeSerializableValue(
                    ListSerializer(MapSerializer(String.serializer(), AnySerializer)),
                    value as List<Map<String, Any>>
                )

                else -> throw SerializationException("Unsupported list type: $value")
            }

            is Map<*, *> -> encoder.encodeSerializableValue(
                MapSerializer(String.serializer(), AnySerializer),
                value as Map<String, Any>
            )

            else -> throw SerializationException("Unsupported type: $value")
        }
    }
}
