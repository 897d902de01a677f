/*
 * Passes an email, subject and text from FeedbackArgs to the backend helper's updatePhone and
 * returns that Completable, subscribed on the injected scheduler.
 */
package app.garvavo.feedback;

import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.CompletableUseCase;
import app.usecase.CompletableUseCase.CompletableArgs;

import io.reactivex.rxjava3.core.Scheduler;

/** Sends feedback to our backend. */
public final class SendFeedbackAction implements CompletableUseCase {

  public final Scheduler scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public SendFeedbackAction(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public io.reactivex.rxjava3.core.Completable execute(CompletableArgs args) {
    // execute needs a FeedbackArgs; a plain CompletableArgs fails this cast with
    // ClassCastException when execute is called.
    SendFeedbackAction.FeedbackArgs feedbackArgs = (SendFeedbackAction.FeedbackArgs) args;
    io.reactivex.rxjava3.core.Completable r = garvavoBackendHelper
        .updatePhone(feedbackArgs.email, feedbackArgs.subject, feedbackArgs.text)
        .subscribeOn(scheduler);
    return r;
  }

  /**
   * The three strings are stored as given, with no null or empty checks.
   */
  public static final class FeedbackArgs extends CompletableArgs {
    public final String email;
    public final String subject;
    public final String text;

    public FeedbackArgs(String email, String subject, String text) {
      this.email = email;
      this.subject = subject;
      this.text = text;
    }
  }
}
