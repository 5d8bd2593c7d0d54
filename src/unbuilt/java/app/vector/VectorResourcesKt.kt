/*
 * Builds a Compose ImageVector from an Android vector drawable XML resource. loadVector reads the
 * resource's TypedValue for its changing-configuration flags, opens its XML parser at the first
 * start tag and passes both to inflateVector, which walks each node into an ImageVector builder.
 * vectorResource wraps loadVector in remember, keyed on id, resources, theme and configuration, so
 * it parses again only when one of these changes.
 */
package app.vector

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.TypedValue
import android.util.Xml
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.compat.AndroidVectorParser
import androidx.compose.ui.graphics.vector.compat.createVectorImageBuilder
import androidx.compose.ui.graphics.vector.compat.isAtEnd
import androidx.compose.ui.graphics.vector.compat.parseCurrentVectorNode
import androidx.compose.ui.graphics.vector.compat.seekToStartTag
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

/**
 * Expects the parser already at the vector's start tag; the returned flags are the parser's own
 * config bits ORed with the ones passed in.
 */
@Throws(XmlPullParserException::class, IOException::class)
fun inflateVector(
    theme: Resources.Theme? = null,
    res: Resources,
    parser: XmlResourceParser,
    changingConfigurations: Int
): VectorCache.InflatedVector = with(parser) {
    val attrs = Xml.asAttributeSet(this)
    val xmlVectorParser = AndroidVectorParser(this)

    val imageVectorBuilder = xmlVectorParser.createVectorImageBuilder(res, theme, attrs)

    // vector elements
    var nestedGroups = 0
    // Each parse call returns the updated count of open groups, which is fed into the next call.
    while (!isAtEnd()) {
        nestedGroups = xmlVectorParser.parseCurrentVectorNode(
            res,
            attrs,
            theme,
            imageVectorBuilder,
            nestedGroups
        )

        // Advances the parser; without this step the loop would parse the same node again and
        // never end.
        next()
    }

    VectorCache.InflatedVector(
        imageVector = imageVectorBuilder.build(),
        changingConfigurations = xmlVectorParser.config or changingConfigurations
    )
}

@Composable
@Throws(IOException::class, XmlPullParserException::class)
internal fun ImageVector.Companion.vectorResource(@DrawableRes id: Int): ImageVector {
    val context = LocalContext.current
    val resources = LocalResources.current
    val theme = context.theme

    // Use resource configuration as key to recompute imageVector when configuration changes
    val configuration = resources.configuration

    return remember(id, resources, theme, configuration) {
        with(receiver = resources) {
            loadVector(theme, resources, id)
        }
    }
}

@Throws(XmlPullParserException::class, IOException::class)
fun ImageVector.Companion.loadVector(theme: Resources.Theme? = null, res: Resources, resId: Int): ImageVector {
    val value = TypedValue()
    // This lookup is used only for its changingConfigurations, which become part of the inflated
    // result.
    res.getValue(resId, value, true)
    val xml = res.getXml(resId)
    xml.seekToStartTag()

    return inflateVector(
        theme = theme,
        res = res,
        parser = xml,
        changingConfigurations = value.changingConfigurations
    ).imageVector
}
