/*
 * Robolectric tests of the feedback form opened from the Profile tab. feedback makes a fresh
 * account, signs in and opens the form. The tests then fill its fields and check the send button,
 * the field error, the feedback JSON the backend collected and the sent screen.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import backend.StandInBackend;

import com.google.gson.JsonObject;
import com.pelnerel.garvavo.screens.feedback.FeedbackContainerActivity;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Feedback from the Profile tab: the form checked, sent to the stand-in, then the sent screen. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {

    private static Activity feedback(String phone, String email) {
        // The account is made first so that signing in with the same email succeeds.
        MyDataTest.account(phone, email);
        return MyDataTest.open(MyDataTest.profileTab(email), R.id.sectionProfileFeedback, FeedbackContainerActivity.class);
    }

    @Test
    public void fullFeedbackReachesTheStandInThenTheSentScreen() {
        StandInBackend backend = AppTestSupport.backend();
        Activity form = feedback("+375291630001", "feedback@example.com");
        MyDataTest.type(form, R.id.editTextFeedbackSubject, "Booking");
        MyDataTest.type(form, R.id.editTextFeedbackMessage, "The slots load slowly");
        AppTestSupport.settle(300);
        form.findViewById(R.id.buttonFeedbackSend).performClick();
        AppTestSupport.settle(1500);

        // The last entry of the backend's feedback list is taken as the one this test sent.
        JsonObject sent = backend.feedback.get(backend.feedback.size() - 1);
        // The email comes from the signed-in account, since the form has no email field filled
        // here.
        assertEquals("feedback@example.com", sent.get("email").getAsString());
        assertEquals("Booking", sent.get("subject").getAsString());
        assertEquals("The slots load slowly", sent.get("text").getAsString());
        // A successful send switches the form to the sent screen.
        assertEquals(View.VISIBLE, form.findViewById(R.id.textViewFeedbackSentTitle).getVisibility());
    }

    @Test
    public void anEmptySubjectIsRefused() {
        Activity form = feedback("+375291630002", "feedback2@example.com");
        assertFalse(form.findViewById(R.id.buttonFeedbackSend).isEnabled());
        // Typing a subject and then clearing it leaves the field empty after an edit, the case the
        // required-field error covers.
        MyDataTest.type(form, R.id.editTextFeedbackSubject, "Booking");
        MyDataTest.type(form, R.id.editTextFeedbackSubject, "");
        MyDataTest.type(form, R.id.editTextFeedbackMessage, "The slots load slowly");
        // Focus moves off the subject field before the error is checked.
        form.findViewById(R.id.editTextFeedbackMessage).requestFocus();
        AppTestSupport.settle(300);
        assertEquals(form.getString(R.string.general_required_field), MyDataTest.error(form, R.id.textInputLayoutFeedbackSubject));
        // With the subject empty, Send stays disabled even though the message is filled.
        assertFalse(form.findViewById(R.id.buttonFeedbackSend).isEnabled());
    }
}
