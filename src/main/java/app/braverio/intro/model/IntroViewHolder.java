package app.braverio.intro.model;

import androidx.recyclerview.widget.RecyclerView;

import app.garvavo.client.databinding.VhIntroBinding;

import org.jetbrains.annotations.NotNull;

import u.s.c.i;

/**
 * Keeps the intro row binding so onBindViewHolder can set image and text directly.
 */
public final class IntroViewHolder extends RecyclerView.ViewHolder {

  @NotNull public final VhIntroBinding binding;

  public IntroViewHolder(@NotNull VhIntroBinding bindings) {
    super(bindings.root);
    i.e(bindings, "binding");
    binding = bindings;
  }
}
