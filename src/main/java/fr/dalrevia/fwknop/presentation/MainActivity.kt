package fr.dalrevia.fwknop.presentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ai1

/**
 * The app's only activity: sets its root composable [Content] going through the composer and
 * restarts itself when the lock state leaves UNLOCKED (EventSink kind 8 reads [wasUnlocked]).
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    var wasUnlocked: Boolean = false

    /** The composition that [Content] ran in; its widgets keep their texts and actions. */
    lateinit var composer: ai1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        composer = ai1()
        Content(false, composer, 1)
    }

    fun Content(flag: Boolean, composer: ai1, changed: Int) {
        composer.text("Fwknop")
    }

    companion object {
        @JvmField val stable: Int = 0
        @JvmField val MARKER: Int = 0
    }
}
