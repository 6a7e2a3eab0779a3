package fr.dalrevia.fwknop

import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.ui.navigation.ProfileListRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsAndRunsItsRootComposable() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val composer = activity.composer
        composer.texts.forEach { println("text: $it") }
        composer.actions.keys.forEach { println("action: $it") }
        // The root composable runs through ComposeAction kind 2 and shows the start destination.
        assertEquals(ProfileListRoute, activity.navigator.current)
        assertTrue(composer.texts.contains(activity.getString(R.string.app_name)))
    }
}
