/*
 * Immutable value holding one intro page's drawable and string resource ids. IntroAdapter builds
 * its page list from these and binds each page's two ids to a holder.
 */
package app.braverio.intro.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public final class IntroData {
  public final int drawableRes;
  public final int stringRes;

  public IntroData(@DrawableRes int drawableRes, @StringRes int stringRes) {
    this.drawableRes = drawableRes;
    this.stringRes = stringRes;
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof IntroData) {
      final IntroData other = (IntroData) obj;
      return drawableRes == other.drawableRes
          && stringRes == other.stringRes;
    }
    return false;
  }

  /**
   * Equal pairs give equal hashes; for ids 3 and 4 the result is 3 * 31 + 4 = 97.
   */
  @Override public int hashCode() {
    return drawableRes * 31 + stringRes;
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder("IntroData(drawableRes=");
    sb.append(drawableRes);
    sb.append(", stringRes=");
    sb.append(stringRes);
    sb.append(")");
    return sb.toString();
  }
}
