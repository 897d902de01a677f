/*
 * Runs the call screen by hosting one of two presenters at a time. onCreate leaves at once unless
 * the shared call state is Started; otherwise it sets up the views and video renderers and starts
 * the incoming-call presenter. The router callbacks restart the incoming presenter in a failed or
 * ended state, or swap to the joined-call presenter. The joined presenter receives the toggle
 * clicks and sets the toggles and checkboxes back through its view callbacks. stopPresenters runs
 * before every swap and in onDestroy, so only one presenter is bound at a time.
 */
package com.pelnerel.garvavo.screens.call;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import app.call.action.CallAction;
import app.call.route.CallRouter;
import app.call.screen.CallView;
import app.call.screen.SpeakerAudioOutput;
import app.call.screen2.CallVideoView;
import app.call.usecase.CallInfo;
import app.call.usecase.CallReadyUseCase;
import app.di.ServiceLocator;
import app.model.CallState;
import app.navigation.AppRouter;
import app.usecase.impl.ProviderCache;

import com.pelnerel.garvavo.App;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import mts2doc.garvavo.R;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * The call screen, for the call the last init_call push started (the call state subject; with
 * none it closes). Until the call is joined it shows the incoming call through app.call.screen's
 * presenter: the doctor's name, answer and decline; IS_INCOMING_ARGS (set when the call was
 * answered from the notification) answers at once. Once joined it shows the call through
 * app.call.screen2's presenter: both videos, microphone, camera and speaker toggles, the chat with
 * its unread count, and hang-up. Factory builds the intent that opens it.
 */
public final class CallContainerActivity extends AppCompatActivity implements CallView, CallVideoView, CallRouter {
    /**
     * When the extra is absent, onCreate reads it as false.
     */
    public static final String IS_INCOMING_ARGS = "IS_INCOMING_ARGS";

    public static final class Factory {
        private Factory() {
        }

        public static Intent createIntent(Context context, boolean isIncoming) {
            return new Intent(context, CallContainerActivity.class).putExtra(IS_INCOMING_ARGS, isIncoming);
        }
    }

    public TextView name;
    public TextView status;
    public Button answer;
    public Button decline;
    public Button hangUp;
    public ToggleButton mic;
    public ToggleButton camera;
    public ToggleButton speaker;
    public Button chat;
    public CheckBox muted;
    public CheckBox noVideo;
    public View controls;
    public SurfaceViewRenderer localVideo;
    public SurfaceViewRenderer remoteVideo;
    /**
     * These remember the track that feeds each renderer, so the next set call can detach it.
     */
    public VideoTrack localTrack;
    public VideoTrack remoteTrack;
    public app.call.screen.CallPresenter incomingPresenter;
    public app.call.screen2.CallPresenter callPresenter;
    /**
     * The answer button feeds this subject, and the incoming presenter reads from it. A
     * PublishSubject delivers only to subscribers that exist at onNext, so a click with no
     * subscriber is lost.
     */
    private final PublishSubject<CallAction> actions = PublishSubject.create();
    private AppRouter router;
    private AudioManager audioManager;
    /**
     * One EGL context is shared by both renderers; onDestroy releases it after them.
     */
    private EglBase eglBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BehaviorSubject's current value is never null, because it starts at Empty.
        CallState state = App.getDiContainer().getCallStateSubject().getValue();
        if (!(state instanceof CallState.Started)) {
            // The method returns before setContentView, so the views stay null; onDestroy tests
            // answer for this case.
            finish();
            return;
        }
        setContentView(R.layout.activity_call);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        name = findViewById(R.id.textViewCallName);
        status = findViewById(R.id.textViewCallStatus);
        remoteVideo = findViewById(R.id.surfaceViewCallRemote);
        localVideo = findViewById(R.id.surfaceViewCallLocal);
        // The renderers draw no frame until they are initialised; onDestroy releases them.
        eglBase = EglBase.create();
        remoteVideo.init(eglBase.getEglBaseContext(), null);
        localVideo.init(eglBase.getEglBaseContext(), null);
        controls = findViewById(R.id.linearLayoutCallControls);
        muted = findViewById(R.id.checkBoxCallMuted);
        noVideo = findViewById(R.id.checkBoxCallNoVideo);
        answer = findViewById(R.id.buttonCallAnswer);
        answer.setOnClickListener(v -> actions.onNext(CallAction.ANSWER));
        decline = findViewById(R.id.buttonCallDecline);
        // incomingPresenter is null after showCall, but the decline button is then hidden, so it
        // cannot be clicked.
        decline.setOnClickListener(v -> incomingPresenter.endCall());
        // Clicks only: a state the presenter shows through setChecked is not sent back to it.
        // setMuted and setVideoEnabled take whether the microphone and the camera are on.
        mic = findViewById(R.id.toggleButtonCallMic);
        mic.setOnClickListener(v -> callPresenter.setMuted(mic.isChecked()));
        camera = findViewById(R.id.toggleButtonCallCamera);
        camera.setOnClickListener(v -> callPresenter.setVideoEnabled(camera.isChecked()));
        speaker = findViewById(R.id.toggleButtonCallSpeaker);
        speaker.setOnClickListener(v -> callPresenter.setSpeakerOn(speaker.isChecked()));
        // share() opens the ticket's chat.
        chat = findViewById(R.id.buttonCallChat);
        chat.setOnClickListener(v -> callPresenter.share());
        hangUp = findViewById(R.id.buttonCallHangUp);
        hangUp.setOnClickListener(v -> callPresenter.hangUp());
        // The router is built with no fragment and no container id.
        router = App.getDiContainer().createVideoUiHelper(this, null, null);
        CallInfo callInfo = ((CallState.Started) state).callInfo;
        // The first presenter always starts in CallStateIncoming, which carries the
        // IS_INCOMING_ARGS flag.
        showIncoming(new app.call.screen.CallPresenter.CallState.CallStateIncoming(callInfo,
                getIntent().getBooleanExtra(IS_INCOMING_ARGS, false)));
    }

    private void showIncoming(app.call.screen.CallPresenter.CallState args) {
        // Stops whichever presenter is running before building the new one.
        stopPresenters();
        ServiceLocator di = App.getDiContainer();
        // Each incoming presenter gets the locator's shared call-state and cancel subjects, a new
        // CallReadyUseCase, the actions subject and a speaker output on this audio manager.
        incomingPresenter = new app.call.screen.CallPresenter(null, args, di.getResourceProvider(), router,
                new CallReadyUseCase(di.getCancelCallSubject(), di.getCallStateSubject(), Schedulers.io()), this,
                di.getCallStateSubject(), di.getTalleViaController(),
                new SpeakerAudioOutput(audioManager), new ProviderCache(),
                di.createDialogHelper(), actions, (PowerManager) getSystemService(POWER_SERVICE),
                (KeyguardManager) getSystemService(KEYGUARD_SERVICE));
        setMode(true);
        incomingPresenter.bindUi(this);
        incomingPresenter.start();
        // acceptCall runs for every CallStateIncoming, which is the state onCreate always builds.
        if (args instanceof app.call.screen.CallPresenter.CallState.CallStateIncoming) {
            incomingPresenter.acceptCall();
        }
    }

    private void showCall(CallInfo callInfo) {
        stopPresenters();
        ServiceLocator di = App.getDiContainer();
        // The joined presenter gets CallArgs with false and the ticket-session use case from
        // createAudioCallController.
        callPresenter = new app.call.screen2.CallPresenter(null, new app.call.screen2.CallPresenter.CallArgs(callInfo, false),
                router, this, di.getCallStateSubject(), di.getTalleViaController(), di.createDialogHelper(),
                di.createAudioCallController());
        setMode(false);
        callPresenter.bindUi(this);
        callPresenter.start();
    }

    /**
     * Incoming mode shows answer and decline and hides the controls and both video containers,
     * which are the renderers' parents. Joined mode does the reverse.
     */
    private void setMode(boolean incoming) {
        answer.setVisibility(incoming ? View.VISIBLE : View.GONE);
        decline.setVisibility(incoming ? View.VISIBLE : View.GONE);
        controls.setVisibility(incoming ? View.GONE : View.VISIBLE);
        ((View) remoteVideo.getParent()).setVisibility(incoming ? View.GONE : View.VISIBLE);
        ((View) localVideo.getParent()).setVisibility(incoming ? View.GONE : View.VISIBLE);
    }

    /**
     * Each presenter is stopped, unbound and set to null, so a later call here or a click on a
     * hidden button does not reach it.
     */
    private void stopPresenters() {
        if (incomingPresenter != null) {
            incomingPresenter.stop();
            incomingPresenter.unbindUi();
            incomingPresenter = null;
        }
        if (callPresenter != null) {
            callPresenter.stop();
            callPresenter.unbindUi();
            callPresenter = null;
        }
    }

    @Override
    protected void onDestroy() {
        // answer is null only when onCreate finished early, and in that case nothing was started
        // or initialised.
        if (answer != null) {
            stopPresenters();
            remoteVideo.release();
            localVideo.release();
            eglBase.release();
        }
        super.onDestroy();
    }

    // ---- CallRouter ----

    @Override
    public void showCallFailure(CallInfo callInfo, Throwable error, String message) {
        // Restarts the incoming presenter in the failed state with the given error; the message is
        // not used.
        showIncoming(new app.call.screen.CallPresenter.CallState.CallStateFailed(callInfo, error));
    }

    @Override
    public void showCallScreen(CallInfo callInfo) {
        // Restarts the incoming presenter in CallStateConnected for this call.
        showIncoming(new app.call.screen.CallPresenter.CallState.CallStateConnected(callInfo));
    }

    @Override
    public void startCall(CallInfo callInfo) {
        // Restarts the incoming presenter in the failed state with a new ConnectionLostException.
        showIncoming(new app.call.screen.CallPresenter.CallState.CallStateFailed(callInfo,
                new app.call.error.ConnectionLostException()));
    }

    @Override
    public void finishCall(CallInfo callInfo, boolean returnBackToCall) {
        // This is the only path that brings up the joined-call presenter.
        showCall(callInfo);
    }

    // ---- CallView (incoming, ended or failed call) ----

    @Override
    public void showProgress(boolean show) {
        // The answer button stays disabled while progress is shown.
        answer.setEnabled(!show);
    }

    @Override
    public void showConnectedCall(CallInfo info) {
        name.setText(info.fullName);
        // Shows the call-ended text and hides both buttons; showDeclinedCall shows the same view.
        status.setText(R.string.chat_call_ended_message);
        answer.setVisibility(View.GONE);
        decline.setVisibility(View.GONE);
    }

    @Override
    public void showDeclinedCall(CallInfo info) {
        showConnectedCall(info);
    }

    @Override
    public void showFailedCall(CallInfo info, Throwable error) {
        name.setText(info.fullName);
        status.setText(error.getMessage());
    }

    @Override
    public void showOutgoingCall(CallInfo callInfo) {
        name.setText(callInfo.fullName);
        status.setText(R.string.incoming_call_title);
    }

    @Override
    public void showError(Throwable cause) {
        status.setText(cause.getMessage());
    }

    // ---- CallVideoView (the joined call) ----

    @Override
    public void setLocalVideo(VideoTrack video) {
        localTrack = show(localTrack, video, localVideo);
    }

    @Override
    public void setRemoteVideo(VideoTrack video) {
        remoteTrack = show(remoteTrack, video, remoteVideo);
    }

    /**
     * Detaches the previous track, attaches the new one and returns it for storing. A null video
     * leaves the renderer with no track; passing the same track again detaches it and then
     * attaches it again.
     */
    private VideoTrack show(VideoTrack shown, VideoTrack video, SurfaceViewRenderer renderer) {
        if (shown != null) {
            shown.removeSink(renderer);
        }
        if (video != null) {
            video.addSink(renderer);
        }
        return video;
    }

    @Override
    public void showUnreadCount(int unread) {
        // A positive count fills the call_chat_unread format, so 3 gives that text with 3; zero or
        // less shows the plain chat label.
        chat.setText(unread > 0 ? getString(R.string.call_chat_unread, unread) : getString(R.string.chat));
    }

    @Override
    public void showCallScreen() {
        status.setText(R.string.current_call_service_title);
    }

    @Override
    public void showCallInfo(CallInfo callInfo) {
        name.setText(callInfo.fullName);
    }

    // The presenter gives these two the inverse of the call's media flags.
    @Override
    public void setMicEnabled(boolean enabled) {
        muted.setChecked(enabled);
    }

    @Override
    public void setCameraEnabled(boolean enabled) {
        noVideo.setChecked(enabled);
    }

    // The presenter's names are scrambled: setSpeakerOn shows its state here, setMuted through
    // setSpeakerEnabled, setVideoEnabled through setVideoOn. The speaker is switched with it.
    @Override
    public void setVideoVisible(boolean visible) {
        speaker.setChecked(visible);
        // The speakerphone is switched together with the speaker toggle.
        audioManager.setSpeakerphoneOn(visible);
    }

    @Override
    public void setSpeakerEnabled(boolean enabled) {
        mic.setChecked(enabled);
    }

    @Override
    public void reset() {
        // Turns the mic and camera toggles on, clears both checkboxes and shows the plain chat
        // label.
        mic.setChecked(true);
        camera.setChecked(true);
        muted.setChecked(false);
        noVideo.setChecked(false);
        showUnreadCount(0);
    }

    @Override
    public void setLoading(boolean loading) {
        // Hang-up stays disabled while the presenter is loading.
        hangUp.setEnabled(!loading);
    }

    @Override
    public void setVideoOn(boolean videoOn) {
        camera.setChecked(videoOn);
    }
}
