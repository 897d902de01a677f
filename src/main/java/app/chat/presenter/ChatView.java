/*
 * Declares the chat view: scrolling, file and text display, progress, errors, closing, message
 * dialogs and the attachment picker.
 */
package app.chat.presenter;

import android.net.Uri;

import app.model.chat.ChatMessage;
import app.ui.base.LogoutView;

public interface ChatView extends LogoutView<ChatCallbacks> {

    void scrollToBottom();
    void showFile(Uri uri);
    void showText(String messageTxT);
    void hideProgress();
    /**
     * Takes an int rather than a string.
     */
    void showErrorResource(int errorStr);
    void close();
    void showMessageType(ChatMessage message);
    void showPicker();
    void showMessageDialog(ChatMessage message);
    void openAttachment();
}
