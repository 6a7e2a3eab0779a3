package fr.dalrevia.fwknop

import fr.dalrevia.fwknop.presentation.MainActivity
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
        assertTrue(composer.texts.isNotEmpty())
    }
}
