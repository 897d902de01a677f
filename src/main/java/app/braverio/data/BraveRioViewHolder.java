/*
 * RecyclerView holder that keeps a ScrollImageBinding and hands that binding's root view to
 * RecyclerView as the item view.
 */
package app.braverio.data;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ScrollImageBinding;

import org.jetbrains.annotations.NotNull;

import u.s.c.i;

public final class BraveRioViewHolder extends RecyclerView.ViewHolder {

  @NotNull public final ScrollImageBinding binding;

  public BraveRioViewHolder(@NotNull ScrollImageBinding bindings) {
    super(bindings.rootView);
    i.e(bindings, "binding");
    binding = bindings;
  }
}
