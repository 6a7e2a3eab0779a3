package unnamed

import android.content.Context

/** The application context, for what is built outside a component (the database). */
class ContextHolder(@JvmField val context: Context)
