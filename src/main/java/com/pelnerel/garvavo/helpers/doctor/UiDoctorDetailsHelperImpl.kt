/*
 * Fills a doctor card with photo, specialization, name and a description built from years of
 * experience, category and academic degree, and drives a date picker and a time picker from the
 * doctor's time slots. bindDoctor fills everything and passes the slots to setDaySlots, while
 * onDoctorChanged refreshes only the slots when isSameAs holds. A null slot list shows placeholder
 * rows in both lists, pulses their alpha and swallows their touches. A non-null list stops the
 * pulse and either shows the no-slots text or fills the pickers through updateTimeSlots. The
 * chosen date is kept per doctor id, so a date tap redraws the times and a time tap reports the
 * doctor, that date and the row position.
 */
package com.pelnerel.garvavo.helpers.doctor

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import app.booking.DoctorCardDelegate
import app.booking.picker.DateAdapter
import app.client.telemed.widgets.lists.picker.DateListItem
import app.booking.picker.TimeAdapter
import app.client.telemed.widgets.lists.picker.TimeListItem
import com.bumptech.glide.Glide
import app.model.Doctor
import app.model.TimeSlots
import app.ui.common.replaceSpacesWithNoBreakSpace

import java.util.Calendar
import java.util.Date

import mts2doc.garvavo.R

class UiDoctorDetailsHelperImpl(
    private val doctorsImageView: ImageView,
    private val doctorSpecialization: TextView,
    private val doctorName: TextView,
    private val secondaryImage: ImageView?,
    private val doctorDescription: TextView,
    private val groupTimeSlots: View,
    private val noTimeSlots: TextView,
    private val buttonAllTime: Button,
    recyclerViewDate: RecyclerView,
    recyclerViewTime: RecyclerView,
    private val onTimeClickListener: (Doctor, Date, Int) -> Unit
) : DoctorCardDelegate {

    // Consumes touches while placeholders are shown, only forwarding clicks.
    object ClickOnTouchListener : View.OnTouchListener {
        /**
         * Returning true for every action keeps the list from scrolling or passing touches to its
         * rows, and performClick on ACTION_UP still runs the view's own click handling.
         */
        override fun onTouch(v: View?, event: MotionEvent) = run {
            if (event.action == MotionEvent.ACTION_UP) {
                v?.performClick()
            }
            true
        }
    }

    private val recyclerViews = arrayOf(recyclerViewDate, recyclerViewTime)
    /**
     * Keyed by doctor id, so each doctor shown through this helper keeps its own chosen date. The
     * capacity of 10 is only an initial size.
     */
    private val selectedDates = androidx.collection.SparseArrayCompat<Date>(10)
    /**
     * Stores the tapped date for the current doctor, then rebuilds both lists from the cached
     * slots so the highlight and the times follow it. If no slots are cached, nothing is redrawn.
     * Needs bindDoctor to have run first, because doctor is lateinit.
     */
    private val dateAdapter =
        DateAdapter { date ->
            with(selectedDates) {
                put(doctor.id, date)
            }
            daySlots?.let { updateTimeSlots(it) }
        }
    /**
     * Reports only when a date is stored for this doctor. The position is the index in the time
     * list last submitted by updateTimeSlots.
     */
    private val timeAdapter = TimeAdapter { position ->
        val doctor = doctor
        selectedDates.get(doctor.id)?.let { onTimeClickListener(doctor, it, position) }
    }

    private val loadingAnimator: AnimatorSet

    init {
        // The cast requires the date list to use a DefaultItemAnimator. With change animations
        // turned off, rows whose selection flag changes are rebound without a crossfade.
        with(recyclerViewDate.itemAnimator as DefaultItemAnimator) { supportsChangeAnimations = false }
        // The 600 ms duration applies to each child. Each list fades from alpha 1.0 to 0.5 and
        // back without end, and playTogether keeps both lists in step. The set is only built here;
        // setDaySlots starts it.
        with(AnimatorSet()) {
            duration = 600
            val animations = ArrayList<Animator>()
            for (recyclerView in recyclerViews) {
                recyclerView.setHasFixedSize(true)
                animations.add(
                    ObjectAnimator
                        .ofFloat(recyclerView, View.ALPHA, 1.0f, 0.5f)
                        .apply {
                            repeatCount = ObjectAnimator.INFINITE
                            repeatMode = ObjectAnimator.REVERSE
                        }
                )
            }
            playTogether(animations)
            loadingAnimator = this
        }
        recyclerViewDate.adapter = dateAdapter
        recyclerViewTime.adapter = timeAdapter
    }

    private lateinit var doctor: Doctor
    /**
     * When isSameAs holds, only the stored doctor and the slot views are updated and the photo and
     * texts stay as bound. Otherwise the whole card is rebound.
     */
    override fun onDoctorChanged(oldDoctor: Doctor, newDoctor: Doctor) = run {
        if (oldDoctor.isSameAs(newDoctor)) {
            doctor = newDoctor
            setDaySlots(doctor.timeSlots)
        } else {
            bindDoctor(newDoctor)
        }
    }

    override fun bindDoctor(doctor: Doctor) = run {
        this.doctor = doctor
        // Shows a light grey fill while the photo loads and ic_doctor if loading fails.
        with(Glide.with(doctorsImageView)) {
            load(doctor.mainPhoto)
                .placeholder(
                    ColorDrawable(
                        doctorsImageView.context.getColor(R.color.light_grey)
                    )
                )
                .error(R.drawable.ic_doctor)
                .into(doctorsImageView)
        }
        doctor.mainSpecialization.name?.let { name ->
            doctorSpecialization.run {
                text = name
                visibility = View.VISIBLE
            }
        } ?: run {
            doctorSpecialization.visibility = View.GONE
        }

        doctorName.run {
            text = context.getString(
                R.string.general_name_format,
                doctor.surname,
                doctor.firstName,
                doctor.middleName
            )
        }

        // Counts started years of experience: year difference plus one, minus one if this year's
        // start month and day have not yet been reached. For example, a start nine years back
        // whose day of month is later than today's, in the same month, gives 9 + 1 - 1 = 9.
        val experienceText = doctor.experience?.let { dateOfStart ->
            val today = Calendar.getInstance()
            val dob = Calendar.getInstance()
            dob.time = dateOfStart

            val mStart = dob.get(Calendar.MONTH) + 1

            val mEnd = today.get(Calendar.MONTH) + 1

            var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR) + 1

            if (mEnd < mStart) {
                age--
            } else if (mEnd == mStart) {
                if (today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                    age--
                }
            }
            // A start date later than today gives zero or less, which is raised to 1.
            if (age <= 0) {
                age = 1
            }
            val experienceOfDoctor = doctorDescription.resources.getQuantityString(
                R.plurals.plurals_years, age, age
            )
            doctorDescription.context.getString(R.string.doctor_card_experience, experienceOfDoctor)
                ?: ""
        } ?: ""

        val category = doctor.category?.let { category ->
            doctorDescription.context.getString(
                R.string.doctor_card_category, category.replaceSpacesWithNoBreakSpace()
            )
        } ?: ""

        val type: String = doctor.academicDegree?.let {
            doctorDescription.context.getString(
                R.string.doctor_card_academic_degree, it.replaceSpacesWithNoBreakSpace()
            )
        } ?: ""

        // The secondary image and description are hidden only when all three parts are empty. The
        // description text is set in either case.
        val isInfoHidden = experienceText.isEmpty() && category.isEmpty() && type.isEmpty()

        secondaryImage?.visibility = if (isInfoHidden) View.GONE else View.VISIBLE
        doctorDescription.run {
            visibility = if (isInfoHidden) View.GONE else View.VISIBLE

            text = context.getString(
                R.string.doctor_card_description_format,
                experienceText,
                category,
                type
            )
        }

        setDaySlots(doctor.timeSlots)
    }

    /**
     * Last list passed to setDaySlots, which may be null or empty. The date tap callback reads it.
     */
    private var daySlots: List<TimeSlots>? = null
    private fun setDaySlots(daySlots: List<TimeSlots>?) = run {
        daySlots?.let {
            this.daySlots = daySlots

            if (daySlots.isEmpty()) {
                // Ending the pulse lets the listener added in onResume restore full alpha. In the
                // empty case the button state is left unchanged.
                loadingAnimator.end()
                groupTimeSlots.visibility = View.GONE
                noTimeSlots.visibility = View.VISIBLE
            } else {
                loadingAnimator.end()
                groupTimeSlots.visibility = View.VISIBLE
                noTimeSlots.visibility = View.GONE
                buttonAllTime.isEnabled = true
                for (recyclerView in recyclerViews) {
                    // Clears the touch blocker installed while placeholders were shown.
                    recyclerView.setOnTouchListener(null)
                }

                updateTimeSlots(daySlots)
            }
        } ?: run {
            // Null means loading. Clearing the cache stops date taps from redrawing, and the
            // all-times button is disabled.
            this.daySlots = daySlots
            groupTimeSlots.visibility = View.VISIBLE
            noTimeSlots.visibility = View.GONE
            buttonAllTime.isEnabled = false
            for (recyclerView in recyclerViews) {
                recyclerView.setOnTouchListener(ClickOnTouchListener)
            }
            // Five Empty items per list act as skeleton rows while the pulse runs.
            dateAdapter.submitList(
                Array<DateListItem>(5) { DateListItem.Empty }.toMutableList()
            )
            timeAdapter.submitList(
                Array<TimeListItem>(5) { TimeListItem.Empty }.toMutableList()
            )
            // The isStarted check keeps repeated null updates from restarting the pulse.
            if (!loadingAnimator.isStarted) {
                loadingAnimator.start()
            }
        }
    }

    /**
     * The list must not be empty, because first() throws on an empty list. setDaySlots calls this
     * only with a non-empty list.
     */
    private fun updateTimeSlots(daySlots: List<TimeSlots>): Unit = run {
        // Keeps the doctor's selected date while it is still offered, otherwise selects the first day.
        val selectedDate =
            selectedDates.get(doctor.id)
                .takeIf { date ->
                    date != null && daySlots.any { it.date == date }
                }
                ?: daySlots.first().date.also { date ->
                    with(selectedDates) { put(doctor.id, date) }
                }
        // One row per day, flagged as selected when its date equals selectedDate.
        dateAdapter.submitList(
            daySlots.mapTo(ArrayList<DateListItem>(daySlots.count())) { slots ->
                DateListItem.DateItem(
                    slots.date,
                    slots.date == selectedDate
                )
            }
        )
        // selectedDate was taken from this list above, so first() finds it. A null slots field
        // gives an empty time list.
        val timeSlots = daySlots.first { it.date == selectedDate }.slots
        timeAdapter.submitList(
            timeSlots?.mapTo(ArrayList<TimeListItem>(timeSlots.count())) { TimeListItem.TimeItem(it) } ?: emptyList()
        )
    }

    /**
     * The create, destroy, start and stop callbacks only call the interface defaults.
     */
    override fun onCreate(owner: LifecycleOwner) {

        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {

        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {

        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {

        super.onStop(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // A listener is added on each resume and removed on pause, so at most one is attached
        // while resumed. resume() has an effect only if the set was paused.
        loadingAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                for (recyclerView in recyclerViews) {
                    recyclerView.alpha = 1.0f
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        loadingAnimator.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pausing does not fire onAnimationEnd, so the lists keep their current alpha until the
        // set is resumed or ended.
        loadingAnimator.pause()
        loadingAnimator.removeAllListeners()
    }
}
