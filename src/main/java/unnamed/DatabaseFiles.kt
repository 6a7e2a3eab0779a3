package unnamed

import android.content.Context

/** Where the app's database files live (Context.deleteDatabase removes one with its journals). */
class DatabaseFiles(@JvmField val context: Context)
