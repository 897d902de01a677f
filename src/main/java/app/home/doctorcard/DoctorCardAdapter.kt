/*
 * Shows doctors as cards in a ListAdapter that diffs items with DoctorCardDiffCallback. One card
 * view is inflated ahead of time in the background, and the next onCreateViewHolder uses it; if
 * none is ready, it inflates one on the spot. Every holder shares the same selectionSubject and
 * the same two view pools for its inner date and time lists. When a card is recycled, the scroll
 * state of its inner lists is saved under its adapter position. The next bind at that position
 * restores it.
 */
package app.home.doctorcard

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.Doctor
import app.ui.binding.VhDoctorCardBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import mts2doc.garvavo.R

class DoctorCardAdapter(
	context: Context,
	private val lifecycleObserverCallback: (LifecycleObserver) -> Unit,
) :
	ListAdapter<Doctor, DoctorCardViewHolder>(DoctorCardDiffCallback) {
	
	@JvmField val selectionSubject = PublishSubject.create<DoctorCardEvent>()
	/**
	 * Both pools are shared by every card, so inner rows can move between cards. View type 0 is
	 * capped at 25 spare views.
	 */
	private val dateRecycledViewPool = RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(0, 25) }
	private val timeRecycledViewPool = RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(0, 25) }
	
	private var pendingView: View? = null
	private val asyncInflater = AsyncLayoutInflater(context)
	private var isInflating = false
	
	/**
	 * Keyed by adapter position. The initial capacity of 10 only sizes the array, which grows as
	 * needed.
	 */
	private val dateScrollStates = SparseArrayCompat<Parcelable?>(10)
	private val timeScrollStates = SparseArrayCompat<Parcelable?>(10)
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoctorCardViewHolder {
		// Start pre-inflating the next card while the current one is being created.
		inflateCardView(parent)
		
		// The pending view is cleared as it is taken, so it is never handed to two holders.
		val itemView = pendingView.also { pendingView = null }
			?: LayoutInflater.from(parent.context).inflate(R.layout.vh_doctor_card, parent, false)
		
		return DoctorCardViewHolder(
			binding = VhDoctorCardBinding.bind(itemView),
			selectionEvent = selectionSubject,
			dateRecycledViewPool = dateRecycledViewPool,
			timeRecycledViewPool = timeRecycledViewPool,
		).also { lifecycleObserverCallback(it.doctorCardDelegate) }
	}
	
	override fun onViewRecycled(holder: DoctorCardViewHolder) {
		dateScrollStates.put(
			holder.bindingAdapterPosition,
			holder.binding.recyclerViewHomeDoctorCardDate.layoutManager?.onSaveInstanceState()
		)
		timeScrollStates.put(
			holder.bindingAdapterPosition,
			holder.binding.recyclerViewHomeDoctorCardTime.layoutManager?.onSaveInstanceState()
		)
	}
	
	override fun onBindViewHolder(holder: DoctorCardViewHolder, position: Int) {
		holder.doctor = getItem(position)
		holder.doctorCardDelegate.bindDoctor(holder.doctor!!)
		
		restoreScrollStates(holder)
	}
	
	override fun onBindViewHolder(
		holder: DoctorCardViewHolder,
		position: Int,
		payloads: MutableList<Any>
	) {
		// No payload means a full bind. Otherwise the payloads are read as Pairs of old and new
		// Doctor, taken from the first and last. For example, [(A,B),(B,C)] calls
		// onDoctorChanged(A,C).
		if (payloads.isEmpty()) {
			onBindViewHolder(holder, position)
		} else {
			val oldDate =
				(payloads.first() as Pair<*, *>).first as Doctor
			val newDate =
				(payloads.last() as Pair<*, *>).second as Doctor
			holder.doctor = newDate
			holder.doctorCardDelegate.onDoctorChanged(oldDate, newDate)
			
			restoreScrollStates(holder)
		}
	}
	
	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		// Pre-inflate the first card view as soon as the adapter is attached.
		inflateCardView(recyclerView)
	}
	
	private fun restoreScrollStates(holder: DoctorCardViewHolder) {
		with(holder.binding.recyclerViewHomeDoctorCardDate) {
			// Posting runs the restore after the current layout pass. The stored state is null if
			// this position was never recycled.
			post(
				ScrollStateRestorer(
					this,
					dateScrollStates.get(holder.bindingAdapterPosition)
				)
			)
		}
		with(holder.binding.recyclerViewHomeDoctorCardTime) {
			post(
				ScrollStateRestorer(
					this,
					timeScrollStates.get(holder.bindingAdapterPosition)
				)
			)
		}
	}
	
	// Inflates a card view in the background into pendingView;
	// only one inflation runs at a time.
	private fun inflateCardView(
		parent: ViewGroup
	) {
		if (isInflating) return
		isInflating = true
		
		asyncInflater.inflate(
			R.layout.vh_doctor_card,
			parent
		) { view, layoutResId, parent ->
			pendingView = view
			// AsyncLayoutInflater runs this callback on the UI thread, so the flag and pendingView
			// are read and written there only.
			isInflating = false
		}
	}
}
