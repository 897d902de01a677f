/*
 * Builds its own small view in code, a message and an Allow button, and asks at once for whatever
 * is missing. Each check reads the current grant state again. The screen therefore moves on only
 * when every required permission is granted, whether at start, after the system dialog, or after a
 * later tap on Allow.
 */
package com.pelnerel.garvavo.screens.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.di.Permissions;

import com.pelnerel.garvavo.screens.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import mts2doc.garvavo.R;

/**
 * Asks for the required permissions that are still missing (app/di/Permissions), and once all are
 * granted goes back to the start, which then opens the next screen.
 */
public final class PermissionsActivity extends AppCompatActivity {
    /**
     * Matched in onRequestPermissionsResult; results under any other request code are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(R.string.permissions_message);
        Button allow = new Button(this);
        allow.setText(R.string.permissions_allow);
        allow.setOnClickListener(v -> requestMissing());
        root.addView(message);
        root.addView(allow);
        setContentView(root);
        requestMissing();
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        // An empty result means every required permission is granted.
        for (String permission : Permissions.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void requestMissing() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            // When nothing is missing, the dialog is skipped and the screen goes straight on.
            goOn();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current state rather than grantResults, so granting only two of three
        // permissions keeps the user on this screen.
        if (requestCode == REQUEST_PERMISSIONS && missing().isEmpty()) {
            goOn();
        }
    }

    private void goOn() {
        // finish removes this screen, so Back does not return to it.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
