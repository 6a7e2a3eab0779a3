package fr.dalrevia.fwknop.presentation

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import fr.dalrevia.fwknop.R
import fr.dalrevia.fwknop.presentation.ui.navigation.Navigator
import fr.dalrevia.fwknop.presentation.ui.navigation.ProfileListRoute
import unnamed.ComposeAction
import unnamed.ResourcesAction
import unnamed.ai1

/**
 * The app's only activity: draws edge to edge, sets its root composable [Content] going through the
 * composer (restart lambda ComposeAction kind 2) and hosts the navigation between the screens. It
 * restarts itself when the lock state leaves UNLOCKED (EventSink kind 8 reads [wasUnlocked]).
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    var wasUnlocked: Boolean = false

    /** The composition that [Content] last ran in; its widgets keep their texts and actions. */
    lateinit var composer: ai1

    val navigator = Navigator(ProfileListRoute)

    private var darkTheme = false

    /** The view models of the routes on the back stack, made when their route is first shown. */
    val viewModels = HashMap<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        darkTheme = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Both bars are transparent; their icons follow the theme through the captured flag.
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { ResourcesAction(0, darkTheme).invoke(it) as Boolean },
            SystemBarStyle.auto(LIGHT_SCRIM, DARK_SCRIM) { ResourcesAction(1, darkTheme).invoke(it) as Boolean },
        )
        navigator.onChange = { setContent() }
        setContent()
    }

    /** Composes the root anew: the stand-in composer remembers nothing, so each pass starts afresh. */
    private fun setContent() {
        val composition = ai1()
        composer = composition
        ComposeAction(this, darkTheme, 0, 2.toByte()).e(composition, 1)
    }

    fun Content(flag: Boolean, composer: ai1, changed: Int) {
        NavHost(navigator, composer)
    }

    /** Shows the screen of the route on top of the back stack. */
    private fun NavHost(navigator: Navigator, composer: ai1) {
        when (val route = navigator.current) {
            ProfileListRoute -> ProfileListScreen(composer)
            else -> error("no screen for route $route")
        }
    }

    private fun ProfileListScreen(composer: ai1) {
        composer.text(getString(R.string.app_name))
    }

    override fun onBackPressed() {
        if (navigator.popBackStack()) return
        super.onBackPressed()
    }

    companion object {
        @JvmField val stable: Int = 0
        @JvmField val MARKER: Int = 0

        // The scrims of the navigation bar where the system keeps one (3-button navigation).
        private val LIGHT_SCRIM = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
        private val DARK_SCRIM = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
    }
}
