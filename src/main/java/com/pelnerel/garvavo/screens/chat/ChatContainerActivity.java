/*
 * Takes the chat id from the intent's CHAT_ID_ARGS int extra and passes it into ChatScreen's args;
 * createPresenter reads 0 when the extra is absent. The presenter's router is bound to this
 * activity and to the binding's secondary container, so the binding must exist before
 * createPresenter runs. Saved state is reused only when it is a ChatScreenState.
 */
package com.pelnerel.garvavo.screens.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentContainerView;

import com.pelnerel.garvavo.App;

import app.chat.ui.ChatScreen;
import app.mvp.MvpView;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.DualContainerBinding;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

/**
 * Hosts the chat of one consultation: its presenter, ChatScreen, puts ChatFragment into the
 * container (activity_chat_container, a single FragmentContainerView).
 */
public final class ChatContainerActivity
        extends BaseUnauthorizedFragment<MvpView, ChatScreen, DualContainerBinding>
        implements MvpView {

    public static final String CHAT_ID_ARGS = "CHAT_ID_ARGS";

    /**
     * Callers open the chat with this intent, and the id stored under CHAT_ID_ARGS is the only
     * input the screen takes from outside.
     */
    public static Intent createIntent(Context context, int chatId) {
        return new Intent(context, ChatContainerActivity.class).putExtra(CHAT_ID_ARGS, chatId);
    }

    public ChatContainerActivity() {
        super(R.layout.activity_chat_container);
    }

    @Override
    public ChatScreen createPresenter(Serializable savedState) {
        // The router places fragments by this view id, which is the root of
        // activity_chat_container.
        int containerId = getBinding().secondaryContainer.getId();
        return new ChatScreen(
                savedState instanceof ChatScreen.ChatScreenState ? (ChatScreen.ChatScreenState) savedState : null,
                new ChatScreen.ChatScreenArgs(getIntent().getIntExtra(CHAT_ID_ARGS, 0)),
                App.getDiContainer().createRouter(this, null, containerId));
    }

    @Override
    public Function1<LayoutInflater, DualContainerBinding> getBindingInflater() {
        return inflater -> {
            // The layout's root is the container itself, so both fields hold the same view.
            FragmentContainerView root = (FragmentContainerView) inflater.inflate(R.layout.activity_chat_container, null, false);
            return new DualContainerBinding(root, root);
        };
    }

    @Override
    public MvpView getUi() {
        // The activity acts as its own view for the presenter.
        return this;
    }
}
