/*
 * Renders a two-column feature comparison table from a map-described component. The map-based
 * FeaturesTable reads the feature list, spacings and header and icon component maps through
 * resolveProperty, which substitutes "{name}" variables and converts numbers. It then passes them
 * as composable slots to the typed FeaturesTable overload. That overload places everything in one
 * ConstraintLayout: the basic header sits at the top end, with the spacer and premium header
 * chained to its left. Feature rows stack below the premium header, each with icon cells centred
 * under the two header columns.
 */
package com.evritec.composeremote.component.features

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evritec.composeremote.component.DynamicComponent
import com.evritec.composeremote.component.mapModifier
import com.evritec.composeremote.component.resolveNestedVariable
import com.evritec.composeremote.component.withVariables
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.layout.LayoutVariables
import app.layout.getLocalsCompositionLocal
import app.layout.getVariableValue

/**
 * Entry point for map input. It turns componentMap into FeatureList, Dp values and slot lambdas,
 * then delegates all layout to the typed overload.
 */
@Composable
fun FeaturesTable(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier
) {
    // A missing "featureList" key gives an empty list, so only the header row is drawn.
    val featureList = componentMap.resolveProperty<List<Map<String, Any>>>("featureList", emptyList())

    // Parse feature list from componentMap, skipping features without a name
    val features = featureList
        .filter { feature -> feature.resolveProperty<String>("name", "").isNotBlank() }
        .map { feature ->
            val name = feature.resolveProperty<String>("name", "")
            // A feature without "isPro" counts as non-pro, so it shows the supported icon in both
            // columns.
            val isPro = feature.resolveProperty<Boolean>("isPro", false)
            val iconUrl = feature.resolveProperty<String>("iconUrl", "")
            Feature(name, isPro, iconUrl)
        }
    val featureListData = FeatureList(features)

    // Spacings arrive as numbers and become dp below; convertValue truncates a decimal such as
    // 12.7 to 12.
    val paddingBetweenHeaderAndFeatures = componentMap.resolveProperty<Int>("paddingBetweenHeaderAndFeatures", 0)
    val paddingBetweenFeatures = componentMap.resolveProperty<Int>("paddingBetweenFeatures", 0)
    val paddingBetweenPremiumBasic = componentMap.resolveProperty<Int>("paddingBetweenPremiumBasic", 0)

    // A missing header or icon map only leaves its slot empty. Its Box is still created, so the
    // constraints that link to it keep working.
    val premiumHeader = componentMap.resolveProperty<Map<String, Any>?>("premiumHeader", null)
    val basicHeader = componentMap.resolveProperty<Map<String, Any>?>("basicHeader", null)
    val supportedIcon = componentMap.resolveProperty<Map<String, Any>?>("supportedIcon", null)
    val unSupportedIcon = componentMap.resolveProperty<Map<String, Any>?>("unSupportedIcon", null)
    // Every entry here is rendered inside each feature row, once per feature.
    val featureChildren = componentMap.resolveProperty<List<Map<String, Any>>>("featureChildren", emptyList())

    FeaturesTable(
        featureList = featureListData,
        paddingBetweenHeaderAndFeatures = paddingBetweenHeaderAndFeatures.dp,
        paddingBetweenFeatures = paddingBetweenFeatures.dp,
        paddingBetweenPremiumBasic = paddingBetweenPremiumBasic.dp,
        feature = { param ->
            val params = param.map.mapValues { (_, value) ->
                mapOf("value" to value as Any)
            }

            featureChildren.forEach { child ->
                val variables = getLocalsCompositionLocal().current["variables"] as Map<String, Map<String, Any>>
                // Each row value is wrapped as a map under "value", so name "Sync" becomes
                // params["name"] = {"value": "Sync"}. The result is added to the composition's
                // variables under the key "params".
                LayoutVariables.setVariables(variables + ("params" to params)) {
                    DynamicComponent(child)
                }
            }
        },
        premiumHeader = { if (premiumHeader != null) DynamicComponent(premiumHeader) },
        basicHeader = { if (basicHeader != null) DynamicComponent(basicHeader) },
        supportedIcon = { if (supportedIcon != null) DynamicComponent(supportedIcon) },
        unSupportedIcon = { if (unSupportedIcon != null) DynamicComponent(unSupportedIcon) },
        modifier = modifier.mapModifier(componentMap)
    )
}

/**
 * Reads [key] from this map. A value written as "{name}" is looked up in the map's "variables";
 * numbers are converted when [T] is a numeric type, and [default] is used when nothing fits.
 */
private inline fun <reified T> Map<String, Any?>.resolveProperty(key: String, default: T): T {
    // Any exception while reading the key is printed and treated as null instead of being thrown.
    var raw: Any? = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
    // The default replaces the value only when the key is absent. An explicit null still ends at
    // the default through the ?: fallbacks below.
    if (raw == null && !containsKey(key)) {
        raw = default
    }

    // Only whole-value references count: "{accent}" yields the name "accent", but "x{accent}"
    // stays a literal string.
    val value = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val name = raw.substring(1, raw.lastIndex)
        // Names containing "#" are resolved through resolveNestedVariable, and all other names
        // through getVariableValue.
        val resolved = if (name.contains("#")) {
            // Both lookups use the map's own "variables" entry, and an empty map when that entry
            // is missing or is not a map.
            resolveNestedVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariableValue((this["variables"] as? Map<String, Any?>) ?: emptyMap(), name)
        }
        // A reference that resolves to nothing convertible falls back to the default.
        convertValue<T>(resolved) ?: default
    } else {
        convertValue<T>(raw) ?: default
    }

    // Keys starting with "gradient" pass true to withVariables. The result is cast to T without a
    // check.
    return value?.let { withVariables(it, this, key.startsWith("gradient")) } as T
}

/**
 * For Float, Double, Int and Long, any Number is converted, so Double 16.0 becomes Int 16. Other
 * types use a safe cast, which checks only the erased class, such as List and not its element
 * types.
 */
private inline fun <reified T> convertValue(value: Any?): T? {
    val type = T::class
    return when {
        type == Float::class -> if (value is Number) value.toFloat() as T else value as? T
        type == Double::class -> if (value is Number) value.toDouble() as T else value as? T
        type == Int::class -> if (value is Number) value.toInt() as T else value as? T
        type == Long::class -> if (value is Number) value.toLong() as T else value as? T
        else -> value as? T
    }
}

/**
 * Typed layout overload. The caller supplies the slots, and this function decides only where each
 * one is placed.
 */
@Composable
fun FeaturesTable(
    featureList: FeatureList,
    paddingBetweenHeaderAndFeatures: Dp,
    paddingBetweenFeatures: Dp,
    paddingBetweenPremiumBasic: Dp,
    feature: @Composable RowScope.(FeatureParam) -> Unit,
    premiumHeader: @Composable BoxScope.() -> Unit,
    basicHeader: @Composable BoxScope.() -> Unit,
    supportedIcon: @Composable BoxScope.() -> Unit,
    unSupportedIcon: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier
) {

    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        // These three refs form the header row, which is laid out right to left from the basic
        // header.
        val (premiumHeaderRef, basicHeaderRef, spacerRef) = createRefs()

        Box(
            modifier = Modifier.constrainAs(premiumHeaderRef) {
                // The premium header aligns its top with the basic header and its end with the
                // spacer start, so the headers are paddingBetweenPremiumBasic apart.
                top.linkTo(basicHeaderRef.top)
                end.linkTo(spacerRef.start)
            },
            content = premiumHeader
        )

        Spacer(
            modifier = Modifier
                .width(paddingBetweenPremiumBasic)
                .constrainAs(spacerRef) {
                    top.linkTo(basicHeaderRef.top)
                    end.linkTo(basicHeaderRef.start)
                }
        )

        Box(
            modifier = Modifier.constrainAs(basicHeaderRef) {
                // The basic header is the only element pinned to the parent top and end, so all
                // other positions derive from it.
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            content = basicHeader
        )

        // Index 0 holds the premium header, every later index the row placed above that feature
        val featureRefs = MutableList(featureList.features.size) { createRef() }

        // Each row links below featureRefs[index]. With three features, the list becomes
        // [premiumHeaderRef, row0, row1]. Row0 sits below the header with
        // paddingBetweenHeaderAndFeatures, and each later row sits below its predecessor with
        // paddingBetweenFeatures.
        featureList.features.forEachIndexed { index, item ->
            val featureRef = createRef()
            if (index == 0) {
                featureRefs[index] = premiumHeaderRef
            }
            // The last row is not stored, because no row follows it.
            if (index != featureList.features.lastIndex) {
                featureRefs[index + 1] = featureRef
            }

            Row(
                modifier = Modifier.constrainAs(featureRef) {
                    start.linkTo(parent.start)
                    // The row spans from the parent start to the premium column, and
                    // fillToConstraints gives it all the width left of the icon columns.
                    end.linkTo(premiumHeaderRef.start)
                    top.linkTo(
                        featureRefs[index].bottom,
                        if (index == 0) paddingBetweenHeaderAndFeatures else paddingBetweenFeatures
                    )
                    width = Dimension.fillToConstraints
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                val current = featureList.features[index]
                // Values are passed as strings, so isPro arrives as "true" or "false".
                feature(
                    FeatureParam(
                        mapOf(
                            "name" to current.name,
                            "iconUrl" to current.iconUrl,
                            "isPro" to current.isPro.toString()
                        )
                    )
                )
            }

            val premiumIconRef = createRef()
            Box(
                modifier = Modifier.constrainAs(premiumIconRef) {
                    start.linkTo(premiumHeaderRef.start)
                    end.linkTo(premiumHeaderRef.end)
                    // Linking both top and bottom to the row centres the icon vertically on that
                    // row. The start and end links centre it under the premium header.
                    top.linkTo(featureRef.top)
                    bottom.linkTo(featureRef.bottom)
                },
                content = supportedIcon
            )

            val basicIconRef = createRef()
            Box(
                modifier = Modifier.constrainAs(basicIconRef) {
                    start.linkTo(basicHeaderRef.start)
                    end.linkTo(basicHeaderRef.end)
                    top.linkTo(featureRef.top)
                    bottom.linkTo(featureRef.bottom)
                },
                // Pro features are not part of the basic plan
                content = if (item.isPro) unSupportedIcon else supportedIcon
            )
        }
    }
}
