package app.layout

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * The default configured [Json] serializer.
 * */
private val defaultJson: Json = Json {
    // Unknown keys are skipped, and lenient parsing accepts input that strict JSON would reject,
    // such as unquoted strings.
    ignoreUnknownKeys = true
    isLenient = true
    serializersModule = SerializersModule {
        // Lets properties marked contextual with type Any use AnySerializer.
        contextual(Any::class, AnySerializer)
    }
}

/**
 * Returns the default configured [Json] serializer.
 * */
public fun getDefaultJson(): Json = defaultJson
