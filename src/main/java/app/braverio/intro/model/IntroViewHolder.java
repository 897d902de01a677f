/*
 * RecyclerView holder for one intro page. It keeps the GuidelineImageBinding that IntroAdapter
 * creates and fills, and uses the binding's root as the item view.
 */
package app.braverio.intro.model;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.GuidelineImageBinding;

import org.jetbrains.annotations.NotNull;

import u.s.c.i;

public final class IntroViewHolder extends RecyclerView.ViewHolder {

  @NotNull public final GuidelineImageBinding binding;

  public IntroViewHolder(@NotNull GuidelineImageBinding bindings) {
    super(bindings.rootView);
    i.e(bindings, "binding");
    binding = bindings;
  }
}
