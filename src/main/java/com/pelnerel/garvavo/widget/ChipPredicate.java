/*
 * Kotlin function object that tests whether an object is a Chip. The three shared instances differ
 * only in their kind value, and kinds 0, 1 and 2 all run the same instanceof test.
 */
package com.pelnerel.garvavo.widget;

import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Matches the views that are chips
public final class ChipPredicate extends Lambda<Boolean> implements Function1<Object, Boolean> {
  public static final ChipPredicate CHIP_PREDICATE_ONE = new ChipPredicate(1);

  public static final ChipPredicate CHIP_PREDICATE_TWO = new ChipPredicate(2);

  public static final ChipPredicate CHIP_PREDICATE_ZERO = new ChipPredicate(0);

  public final int kind;

  public ChipPredicate(int kind) {
    super(1);
    this.kind = kind;
  }

  @Override
  public final Boolean invoke(Object obj) {
    // Only kinds 0 to 2 are handled; any other kind throws a NullPointerException instead of
    // returning.
    switch (this.kind) {
      case 0: {
        return Boolean.valueOf(obj instanceof Chip);
      }
      case 1: {
        return Boolean.valueOf(obj instanceof Chip);
      }
      case 2: {
        return Boolean.valueOf(obj instanceof Chip);
      }
      default: {
        throw null;
      }
    }
  }
}
