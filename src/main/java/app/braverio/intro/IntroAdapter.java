/*
 * Feeds a RecyclerView a fixed list of intro pages, each made of an image and a text resource.
 * getItemCount reports the array length. onCreateViewHolder inflates vh_intro and wraps its views
 * in a GuidelineImageBinding held by an IntroViewHolder. onBindViewHolder then copies the page at
 * a position into that holder's image and title views.
 */
package app.braverio.intro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.GuidelineImageBinding;
import app.braverio.intro.model.IntroData;
import app.braverio.intro.model.IntroViewHolder;

import mts2doc.garvavo.R;

import org.jetbrains.annotations.NotNull;

import u.s.c.i;

public final class IntroAdapter  extends RecyclerView.Adapter<IntroViewHolder> {

  /**
   * Array order is display order; with four entries the valid positions run from 0 to 3.
   */
  public final IntroData[] introItems = {
      new IntroData(R.drawable.intro_first, R.string.intro_first_info),
      new IntroData(R.drawable.intro_second, R.string.intro_second_info),
      new IntroData(R.drawable.intro_third, R.string.intro_third_info),
      new IntroData(R.drawable.intro_fourth, R.string.intro_fourth_info)
  };

  @Override public int getItemCount() {
    return introItems.length;
  }

  @Override public void onBindViewHolder(@NotNull IntroViewHolder holder, int position) {
    i.e(holder, "holder");
    // RecyclerView only asks for positions below getItemCount, so this index stays inside the
    // array.
    IntroData data = introItems[position];
    i.e(data, "data");
    holder.binding.imageView.setImageResource(data.drawableRes);
    holder.binding.titleText.setText(data.stringRes);
  }

  @NotNull
  @Override public IntroViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    i.e(parent, "parent");
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.vh_intro, parent, false);
    // id always holds the view currently being looked up, so the exception below names the first
    // one missing; for example, it names imageViewIntroInfo when the guideline exists but the
    // image does not.
    int id = R.id.guideline;
    Guideline guideline = (Guideline) view.findViewById(R.id.guideline);
    if (guideline != null) {
      id = R.id.imageViewIntroInfo;
      ImageView imageView = (ImageView) view.findViewById(R.id.imageViewIntroInfo);
      if (imageView != null) {
        id = R.id.textViewIntroInfo;
        TextView textView = (TextView) view.findViewById(R.id.textViewIntroInfo);
        if (textView != null) {
          // The layout root is taken to be a ConstraintLayout; any other root type fails this
          // cast.
          ConstraintLayout layout = (ConstraintLayout) view;
          GuidelineImageBinding binding = new GuidelineImageBinding(layout, guideline, imageView, textView);
          i.d(binding, "VhIntroBinding.inflate(L\u2026.context), parent, false)");
          return new IntroViewHolder(binding);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }
}
