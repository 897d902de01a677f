/*
 * Declares the callbacks a chat screen view offers for loading state, message lists, unread
 * tracking, errors, attachments and the ticket behind a message.
 */
package app.chat.presenter;

import app.chat.model.TimedMessage;
import app.chat.model.Visibility;
import app.deeplink.Link;
import app.model.Ticket;
import app.mvp.MvpView;

import java.util.List;

public interface ChatCallbacks extends MvpView {

    void showLoading();

    void hideLoading();

    void setRefreshing(boolean refresh);

    /**
     * scrollToMessage names which message the list should move to.
     */
    void showMessages(List<TimedMessage> messageList, TimedMessage scrollToMessage);
    void showNewMessages(Visibility visibility);

    void setLastReadTime(long time);

    void showLoadError(Throwable exception);

    void showSendError(Throwable error);

    void showAttachment(Link attachment);

    /**
     * The clear flag travels with the ticket, so one call can both set and reset the shown source.
     */
    void showMessageSource(Ticket ticket, boolean clear);
}
