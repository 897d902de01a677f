/*
 * Immutable value pairing a drawable resource id with a string resource id; it is compared, hashed
 * and printed by both ids.
 */
package app.braverio.data;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public final class BraveRioWorkData {
  public final int drawableRes;
  public final int stringRes;

  public BraveRioWorkData(@DrawableRes int drawableRes, @StringRes int stringRes) {
    this.drawableRes = drawableRes;
    this.stringRes = stringRes;
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof BraveRioWorkData) {
      final BraveRioWorkData other = (BraveRioWorkData) obj;
      return drawableRes == other.drawableRes
          && stringRes == other.stringRes;
    }
    return false;
  }

  /**
   * Mixes both ids so that equal objects hash equally; for drawableRes 2 and stringRes 5 the hash
   * is 2 * 31 + 5 = 67, and very large ids simply wrap in int arithmetic.
   */
  @Override public int hashCode() {
    return drawableRes * 31 + stringRes;
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder("BraveRioWorkData(drawableRes=");
    sb.append(drawableRes);
    sb.append(", stringRes=");
    sb.append(stringRes);
    sb.append(")");
    return sb.toString();
  }
}
