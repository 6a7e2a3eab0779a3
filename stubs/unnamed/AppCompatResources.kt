/*
 * Stand-in for the AppCompat resource helpers that TintTypedArray (a library branch of
 * ResourceHelper) calls under shrunk names: AppCompatResources.getDrawable, ResourceManagerInternal,
 * ResourcesCompat.FontCallback, FontResourcesParserCompat, TypefaceCompat and TwilightManager's
 * state. Each hands on to androidx.core or the platform.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.LruCache
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import org.xmlpull.v1.XmlPullParser

object CompatResources {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
}

class DrawableManager private constructor() {
    val resourceManager: DrawableManager get() = this

    fun getDrawable(context: Context, id: Int, failIfNotKnown: Boolean): Drawable? = context.getDrawable(id)

    companion object {
        private val instance = DrawableManager()

        @JvmStatic
        fun get(): DrawableManager = instance
    }
}

abstract class FontCallback : ResourcesCompat.FontCallback() {
    abstract fun onRetrieved(typeface: Typeface)

    abstract fun onFailed(reason: Int)

    override fun onFontRetrieved(typeface: Typeface) = onRetrieved(typeface)

    override fun onFontRetrievalFailed(reason: Int) = onFailed(reason)
}

object FontResourceParser {
    @JvmStatic
    fun parse(parser: XmlPullParser, resources: Resources): Any? = FontResourcesParserCompat.parse(parser, resources)
}

object TypefaceLoader {
    @JvmField
    val cache = LruCache<String, Typeface>(16)

    val impl: TypefaceLoader get() = this

    @JvmStatic
    fun createResourceUid(resources: Resources, id: Int, path: String, cookie: Int, style: Int): String =
        resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style

    @JvmStatic
    fun createFromFontFamily(
        context: Context, entry: Any, resources: Resources, id: Int, path: String, cookie: Int, style: Int,
        callback: FontCallback, fromLayoutInflater: Boolean
    ): Typeface? = TypefaceCompat.createFromResourcesFamilyXml(
        context, entry as FontResourcesParserCompat.FamilyResourceEntry, resources, id, path, cookie, style, callback, null, fromLayoutInflater
    )

    fun createFromResourcesFontFile(context: Context, resources: Resources, id: Int, path: String): Typeface? =
        TypefaceCompat.createFromResourcesFontFile(context, resources, id, path, Typeface.NORMAL)
}

/** TwilightManager's state: whether it is night and until when that holds. */
class DaylightState {
    var isNight: Boolean = false
    var nextUpdate: Long = 0
}
