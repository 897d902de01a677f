/*
 * Holds the validation result of one registration input: Valid, or one of six Invalid reasons that
 * RegisterStepFragment.showFieldError turns into an error text. No subclass holds data, so the
 * shared INSTANCE fields serve as values. Constructors stay public, so checks use instanceof
 * rather than identity.
 */
package auth.register.phone;

import java.io.Serializable;

/**
 * Serializable so these values can be written out as part of serialized state.
 */
public abstract class FieldState implements Serializable {
  public FieldState() {
  }

  public static final class Valid extends FieldState {
    public static final Valid INSTANCE = new Valid();

    public Valid() {
      super();
    }
  }

  /**
   * A new subclass here also needs a branch in showFieldError, which otherwise throws
   * NoWhenBranchMatchedException.
   */
  public abstract static class Invalid extends FieldState {
    public Invalid() {
      super();
    }

    public static final class RequiredField extends Invalid {
      public static final RequiredField INSTANCE = new RequiredField();

      public RequiredField() {
        super();
      }
    }

    public static final class ShortPassword extends Invalid {
      public static final ShortPassword INSTANCE = new ShortPassword();

      public ShortPassword() {
        super();
      }
    }

    public static final class InvalidPassword extends Invalid {
      public static final InvalidPassword INSTANCE = new InvalidPassword();

      public InvalidPassword() {
        super();
      }
    }

    public static final class RepeatPasswordMismatch extends Invalid {
      public static final RepeatPasswordMismatch INSTANCE = new RepeatPasswordMismatch();

      public RepeatPasswordMismatch() {
        super();
      }
    }

    public static final class WrongPhone extends Invalid {
      public static final WrongPhone INSTANCE = new WrongPhone();

      public WrongPhone() {
        super();
      }
    }

    public static final class PhoneRegistered extends Invalid {
      public static final PhoneRegistered INSTANCE = new PhoneRegistered();

      public PhoneRegistered() {
        super();
      }
    }
  }
}
