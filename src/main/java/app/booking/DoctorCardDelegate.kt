/*
 * As a DefaultLifecycleObserver, an implementation can be added to a lifecycle and receive its
 * callbacks.
 */
package app.booking

import androidx.lifecycle.DefaultLifecycleObserver
import app.model.Doctor

/**
 * Fills a doctor card and follows the lifecycle of the screen that shows it.
 */
interface DoctorCardDelegate : DefaultLifecycleObserver {
    fun bindDoctor(doctor: Doctor)

    fun onDoctorChanged(oldDoctor: Doctor, newDoctor: Doctor)
}
