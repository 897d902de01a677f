/*
 * Binds one doctor card in a list and turns its clicks into DoctorCardEvents on a shared
 * PublishSubject. The holder gives the inner date and time lists pools shared across cards, and
 * hands the card's views to a details helper that also reports slot picks. When the card or its
 * all-times button is clicked, it reads the current doctor. A DiffUtil callback matches doctors by
 * id and sends both versions as the change payload, and a Runnable restores an inner list's
 * scroll.
 */
package app.home.doctorcard

import androidx.recyclerview.widget.RecyclerView
import app.booking.DoctorCardDelegate
import app.model.Doctor
import app.ui.binding.VhDoctorCardBinding
import com.pelnerel.garvavo.helpers.doctor.UiDoctorDetailsHelperImpl
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * One doctor card; its views are driven by the delegate and its clicks become DoctorCardEvents.
 */
class DoctorCardViewHolder(
    val binding: VhDoctorCardBinding,
    selectionEvent: PublishSubject<DoctorCardEvent>,
    dateRecycledViewPool: RecyclerView.RecycledViewPool,
    timeRecycledViewPool: RecyclerView.RecycledViewPool,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The doctor is null until set; while it is null, card and all-times clicks emit nothing.
     */
    var doctor: Doctor? = null

    val doctorCardDelegate: DoctorCardDelegate

    init {
        // Shared pools let the date and time lists of different cards reuse each other's item
        // views.
        binding.recyclerViewHomeDoctorCardDate.setRecycledViewPool(dateRecycledViewPool)
        binding.recyclerViewHomeDoctorCardTime.setRecycledViewPool(timeRecycledViewPool)
        // The helper's slot callback emits TimeSlotClicked, passing the slot id as hour.
        doctorCardDelegate = UiDoctorDetailsHelperImpl(
            binding.imageViewHomeDoctorCardPhoto,
            binding.textViewHomeDoctorCardSpecialization,
            binding.textViewHomeDoctorCardName,
            null,
            binding.textViewHomeDoctorCardDescription,
            binding.groupHomeDoctorCardTimeSlots,
            binding.textViewHomeDoctorCardNoTimeSlots,
            binding.buttonHomeDoctorCardAllTime,
            binding.recyclerViewHomeDoctorCardDate,
            binding.recyclerViewHomeDoctorCardTime,
        ) { doctor, date, slotId -> selectionEvent.onNext(DoctorCardEvent.TimeSlotClicked(doctor, date, slotId)) }
        binding.root.setOnClickListener { doctor?.let { selectionEvent.onNext(DoctorCardEvent.DoctorClicked(it)) } }
        binding.buttonHomeDoctorCardAllTime.setOnClickListener {
            doctor?.let { selectionEvent.onNext(DoctorCardEvent.AllTimesClicked(it)) }
        }
    }
}

/** Same doctor by id; the change payload carries (old, new) for a partial rebind. */
object DoctorCardDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<Doctor>() {
    /**
     * Two items count as the same card when their ids match, even if other fields changed.
     */
    override fun areItemsTheSame(oldItem: Doctor, newItem: Doctor): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Doctor, newItem: Doctor): Boolean = oldItem == newItem

    /**
     * DiffUtil asks for this only when the ids match and the contents differ, so the payload
     * always holds two unequal doctors with the same id.
     */
    override fun getChangePayload(oldItem: Doctor, newItem: Doctor): Any = Pair(oldItem, newItem)
}

/** Restores an inner list's scroll position, or scrolls it to the start when none was saved. */
class ScrollStateRestorer(
    private val recyclerView: RecyclerView,
    private val state: android.os.Parcelable?,
) : Runnable {
    /**
     * If the list has no layout manager, a saved state is ignored.
     */
    override fun run() {
        if (state != null) {
            recyclerView.layoutManager?.onRestoreInstanceState(state)
        } else {
            recyclerView.scrollToPosition(0)
        }
    }
}
