/*
 * Holds the messages the presenter sends to RegisterStepView.renderState, each carrying one screen
 * update. An update is a field's FieldState, the continue button's enabled flag, progress
 * visibility, whether the inputs are enabled, or an error to show in a dialog. All data is final
 * and set in constructors, and the fragment picks the update by instanceof.
 */
package auth.register.phone;

public abstract class RegisterStepState {
  public RegisterStepState() {
  }

  public static final class PhoneFieldState extends RegisterStepState {
    public final FieldState fieldState;

    public PhoneFieldState(FieldState fieldState) {
      super();
      this.fieldState = fieldState;
    }
  }

  public static final class PassFieldState extends RegisterStepState {
    public final FieldState fieldState;

    public PassFieldState(FieldState fieldState) {
      super();
      this.fieldState = fieldState;
    }
  }

  public static final class RepeatPassFieldState extends RegisterStepState {
    public final FieldState fieldState;

    public RepeatPassFieldState(FieldState fieldState) {
      super();
      this.fieldState = fieldState;
    }
  }

  public static final class ButtonEnabledState extends RegisterStepState {
    public final boolean enabled;

    public ButtonEnabledState(boolean enabled) {
      super();
      this.enabled = enabled;
    }
  }

  /**
   * true shows the progress bar; false sets it to GONE, so it takes no layout space.
   */
  public static final class ProgressState extends RegisterStepState {
    public final boolean visible;

    public ProgressState(boolean visible) {
      super();
      this.visible = visible;
    }
  }

  public static final class FieldsEnabledState extends RegisterStepState {
    public final boolean enabled;

    public FieldsEnabledState(boolean enabled) {
      super();
      this.enabled = enabled;
    }
  }

  public static final class ErrorState extends RegisterStepState {
    /**
     * Shown in the sign-up error dialog; dismissing that dialog closes the screen.
     */
    public final Throwable exception;

    public ErrorState(Throwable exception) {
      super();
      this.exception = exception;
    }
  }
}
