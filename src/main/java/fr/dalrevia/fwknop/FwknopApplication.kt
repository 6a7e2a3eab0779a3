package fr.dalrevia.fwknop

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** The application: the root of the Hilt graph that the activity and the services are injected from. */
@HiltAndroidApp(Application::class)
class FwknopApplication : Hilt_FwknopApplication()
