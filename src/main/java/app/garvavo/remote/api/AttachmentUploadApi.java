/*
 * Declares one Completable upload of a list of TimedText attachments, which succeeds or fails as a
 * whole.
 */
package app.garvavo.remote.api;

import app.chat.message.TimedText;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

public interface AttachmentUploadApi {
    Completable uploadAttachments(List<TimedText> attachments);
}
