/*
 * Adapter for the consultations pager, with one page per TabType value; each page is a
 * ConsultTabHolder. On bind it reads the current user, the tickets grouped by tab and the sign-up
 * flag from public fields. It then either shows the empty state through bindTab or fills the
 * page's inner RecyclerView with the adapter for that tab. The PublishSubject created here goes to
 * every holder and from there to every nested adapter and card, so subscribers to events receive
 * card and button actions from all tabs. The fields are read only during bind, so new values
 * appear once the pages are rebound.
 */
package app.consult.upcoming;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.consultations.state.ConsultationState;
import app.consultations.state.TabType;
import app.model.Ticket;
import app.model.Tickets;
import app.model.User;
import app.ui.binding.ScrollListBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mts2doc.garvavo.R;

public final class ConsultTabsAdapter extends RecyclerView.Adapter<ConsultTabHolder> {

    /**
     * Tickets split into upcoming, past and canceled maps; while null, every tab shows its empty
     * state.
     */
    public Tickets ticketsByTab;

    /**
     * The current user; while null, bind returns early and the pages keep whatever they showed
     * before.
     */
    public User consults;

    /**
     * When true, the upcoming list starts with the sign-up header row.
     */
    public boolean showSignUp;

    public final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events;

    public ConsultTabsAdapter() {
        final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> create = io.reactivex.rxjava3.subjects.PublishSubject.create();
        u.s.c.i.d(create, "PublishSubject.create()");
        this.events = create;
    }

    @Override
    public int getItemCount() {
        // The page count follows the enum, so position n binds TabType.values()[n].
        return TabType.values().length;
    }

    @Override
    public void onBindViewHolder(final ConsultTabHolder tabHolder, final int position) {
        u.s.c.i.e(tabHolder, "holder");
        final User consults = this.consults;
        final TabType tabType = TabType.values()[position];
        final Tickets ticketsByTab = this.ticketsByTab;
        final boolean showSignUp = this.showSignUp;
        u.s.c.i.e(tabType, "consultTab");
        // Without a user nothing is bound, not even the empty state, because bindTab needs the
        // user's patient record.
        if (consults == null) {
            return;
        }
        if (ticketsByTab == null) {
            tabHolder.bindTab(consults, tabType);
            return;
        }
        final int ordinal = tabType.ordinal();
        // Position 1, for example, has ordinal 1 and takes the past map; an ordinal above 2
        // throws.
        Map<Integer, Ticket> map;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                map = ticketsByTab.canceled;
            }
            else {
                map = ticketsByTab.past;
            }
        }
        else {
            map = ticketsByTab.upcoming;
        }

        // Only the map values are kept, as a new list in the map's iteration order; the keys are
        // dropped.
        final List<Ticket> tickets = kotlin.collections.CollectionsKt.toList(map.values());
        if (tickets.isEmpty()) {
            tabHolder.bindTab(consults, tabType);
            return;
        }

        final ScrollListBinding binding = tabHolder.binding;
        int tabIndex = tabType.ordinal();
        if (tabIndex != 0) {
            if (tabIndex != 1) {
                if (tabIndex == 2) {
                    final RecyclerView recyclerConsult = binding.recyclerView;
                    u.s.c.i.d(recyclerConsult, "recyclerViewConsult");
                    // An adapter already on the inner list is reused only when it has the right
                    // type; otherwise a new one is created and attached. This way each page's list
                    // keeps one adapter across rebinds.
                    RecyclerView.Adapter existing = recyclerConsult.getAdapter();
                    if (!(existing instanceof CanceledConsultAdapter)) {
                        existing = null;
                    }
                    CanceledConsultAdapter adapter3 = (CanceledConsultAdapter) existing;
                    if (adapter3 == null) {
                        adapter3 = new CanceledConsultAdapter(tabHolder.events);
                        recyclerConsult.setAdapter(adapter3);
                    }
                    // Hands the new ticket list to the existing adapter, with no commit callback.
                    adapter3.submitList(tickets, null);
                }
            }
            else {
                final RecyclerView recyclerConsult2 = binding.recyclerView;
                u.s.c.i.d(recyclerConsult2, "recyclerViewConsult");
                RecyclerView.Adapter existing2 = recyclerConsult2.getAdapter();
                if (!(existing2 instanceof PastConsultAdapter)) {
                    existing2 = null;
                }
                PastConsultAdapter adapter2 = (PastConsultAdapter) existing2;
                if (adapter2 == null) {
                    adapter2 = new PastConsultAdapter(tabHolder.events);
                    recyclerConsult2.setAdapter(adapter2);
                }
                adapter2.submitList(tickets, null);
            }
        }
        else {
            final ArrayList<UpcomingItem> list = new ArrayList<UpcomingItem>();
            // The header is added first so it sits above every ticket row.
            if (showSignUp) {
                list.add(UpcomingItem.FirstMessageItem.instance);
            }
            for (final Ticket ticket : tickets) {
                list.add(new UpcomingItem.TicketItem(ticket));
            }
            final RecyclerView recyclerConsult3 = binding.recyclerView;
            u.s.c.i.d(recyclerConsult3, "recyclerViewConsult");
            RecyclerView.Adapter existing3 = recyclerConsult3.getAdapter();
            if (!(existing3 instanceof UpcomingConsultAdapter)) {
                existing3 = null;
            }
            UpcomingConsultAdapter adapter = (UpcomingConsultAdapter) existing3;
            if (adapter == null) {
                adapter = new UpcomingConsultAdapter(tabHolder.events);
                recyclerConsult3.setAdapter(adapter);
            }
            adapter.submitList(list, null);
        }

        // Shows the list and hides the empty-state scroll view and its button; 0 is View.VISIBLE
        // and 8 is View.GONE.
        final RecyclerView recyclerConsult4 = binding.recyclerView;
        u.s.c.i.d(recyclerConsult4, "recyclerViewConsult");
        recyclerConsult4.setVisibility(0);
        final ScrollView scrollConsult = binding.scrollView;
        u.s.c.i.d(scrollConsult, "scrollViewConsultNoConsult");
        scrollConsult.setVisibility(8);
        final MaterialButton actionButton = binding.button;
        u.s.c.i.d(actionButton, "buttonConsultNoConsult");
        actionButton.setVisibility(8);
    }

    @Override
    public ConsultTabHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        u.s.c.i.e(viewGroup, "parent");
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vh_consultation_tabs, viewGroup, false);
        // Each required view is looked up in turn, and id is updated before every lookup, so when
        // one is absent the exception below names exactly that view. For example, a layout without
        // imageViewConsultNoConsult leaves id at that value and falls through.
        int id = R.id.buttonConsultNoConsult;
        final MaterialButton materialButton = (MaterialButton)inflate.findViewById(id);
        if (materialButton != null) {
            id = R.id.imageViewConsultNoConsult;
            final ImageView imageView = (ImageView)inflate.findViewById(id);
            if (imageView != null) {
                id = R.id.recyclerViewConsult;
                final RecyclerView recyclerView = (RecyclerView)inflate.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.scrollViewConsultNoConsult;
                    final ScrollView scrollView = (ScrollView)inflate.findViewById(id);
                    if (scrollView != null) {
                        id = R.id.textViewConsultNoConsultDescription;
                        final TextView textView = (TextView)inflate.findViewById(id);
                        if (textView != null) {
                            id = R.id.textViewConsultNoConsultDescriptionAddClinic;
                            final TextView textView2 = (TextView)inflate.findViewById(id);
                            if (textView2 != null) {
                                id = R.id.textViewConsultNoConsultTitle;
                                final TextView textView3 = (TextView)inflate.findViewById(id);
                                if (textView3 != null) {
                                    // The holder receives this adapter's events subject, which it
                                    // then passes to its nested list adapters.
                                    return new ConsultTabHolder(new ScrollListBinding((ConstraintLayout)inflate, materialButton, imageView, recyclerView, scrollView, textView, textView2, textView3), this.events);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
