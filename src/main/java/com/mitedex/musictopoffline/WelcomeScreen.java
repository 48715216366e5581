/*
 * Shows the welcome layout and wires its one button to start the player activity through an
 * explicit intent; it keeps no state.
 */
package com.mitedex.musictopoffline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mitedex.musictopoffline.mp3player.JcPlayer;

/**
 * Start screen of the app. Its one button opens the player screen.
 */
public class WelcomeScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);

        // This must follow setContentView, because before the layout is set the lookup gives null
        // and setOnClickListener would throw.
        findViewById(R.id.btn_open_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeScreen.this, JcPlayer.class));
            }
        });
    }
}
