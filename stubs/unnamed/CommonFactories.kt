/*
 * Stand-in for Room's static factory (Room.databaseBuilder) under a shrunk holder name.
 */
package unnamed

import android.content.Context

object CommonFactories {
    @JvmStatic
    fun databaseBuilder(context: Context, databaseClass: Class<*>, name: String): DatabaseBuilder =
        DatabaseBuilder(context.applicationContext, databaseClass, name)
}
