package com.pelnerel.garvavo.screens.call;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host activity of the call screen; Factory builds the intent that opens it.
 */
public final class CallContainerActivity extends AppCompatActivity {
    public static final String IS_INCOMING_ARGS = "IS_INCOMING_ARGS";

    public static final class Factory {
        private Factory() {
        }

        public static Intent createIntent(Context context, boolean isIncoming) {
            return new Intent(context, CallContainerActivity.class).putExtra(IS_INCOMING_ARGS, isIncoming);
        }
    }
}
