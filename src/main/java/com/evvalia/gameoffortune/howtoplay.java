/*
 * Shows the rules screen, and the caller's "key" extra decides whether its back button opens the
 * main menu.
 */
package com.evvalia.gameoffortune;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class howtoplay extends AppCompatActivity {

    String value;
    Intent intent;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtoplay);
        value = getIntent().getStringExtra("key");
        mp = MediaPlayer.create(this, R.raw.dice);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }

    public void back(View view) {
        // Only callers passing "mainmenu" get a jump to the main menu, whose music is stopped
        // first; any other value, including none, makes this a no-op.
        if ("mainmenu".equals(value)) {
            Intent i = new Intent(this,Mainmenu.class);
            Mainmenu.stopMusic();
            startActivity(i);
        }

    }

}
