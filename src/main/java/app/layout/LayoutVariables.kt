package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Manages layout variables for dynamic content rendering in Compose.
 * This singleton provides a centralized way to retrieve, check and clear
 * variables, and to provide variables to a layout composition hierarchy.
 *
 * This object is not thread-safe.
 */
public object LayoutVariables {

    /**
     * Always replaced as a whole, never mutated in place.
     */
    private var variables: Map<String, Any> = mapOf()

    /** Clears all stored variables */
    public fun clear() {
        variables = mapOf()
    }

    /**
     * Returns a copy, so changes to it never reach the stored map.
     */
    public fun getVariables(): Map<String, Any> = variables.toMap()

    public fun hasVariable(key: String): Boolean = variables.containsKey(key)

    /**
     * Sets current variables for the given composable content.
     * @param newVariables [Map] with stored variables and their corresponding data.
     * @param content composable content that receives the variables.
     * */
    @Composable
    public fun setVariables(newVariables: Map<String, Any>, content: @Composable () -> Unit) {
        // Replaces the stored variables. Content sees only a map holding VARIABLES_KEY, so
        // any locals map from an outer provider is hidden.
        variables = newVariables.toMap()
        CompositionLocalProvider(
            getLocalsCompositionLocal()
                .provides(mapOf(VARIABLES_KEY to newVariables)),
            content = content,
        )
    }
}
