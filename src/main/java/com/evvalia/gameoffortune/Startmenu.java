/*
 * Start screen that gathers two player names and a round count, then launches game2 with them as
 * string extras. The round count is set to 4 or 8 by the five and ten handlers and is checked
 * together with the names when the popup's continue button is pressed; it returns to 0 after each
 * launch. Leaving for the game or back to the main menu pauses the main menu's shared track.
 */
package com.evvalia.gameoffortune;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Startmenu extends AppCompatActivity {
    Button single_player , mainmenu;
    Dialog mydialog;
    int i=0;
    Animation left_, right_;
    Context context;
    String name1,name2;
    EditText edtname,edtname2;
    MediaPlayer mp ;
    Button settings ;
    /**
     * 0 means no choice has been made; only 4 and 8 pass the check in popup1.
     */
    int rounds ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startmenu);
        rounds = 0;
        // This player belongs to this screen only and is released in onDestroy.
        mp = MediaPlayer.create(this,R.raw.dice);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mydialog = new Dialog(this);
        single_player = findViewById(R.id.splayer);
        mainmenu = findViewById(R.id.mnmenu);
        left_ = AnimationUtils.loadAnimation(this, R.anim.left);
        right_ = AnimationUtils.loadAnimation(this,R.anim.right);
        single_player.setAnimation(left_);
        mainmenu.setAnimation(right_);
        context = this;
    }

    public void popup1(View view) {
        // The dialog is given its layout on every call, so the name fields are fresh views and the
        // listeners attach to the new buttons.
        mydialog.setContentView(R.layout.popup1);
        Button close = mydialog.findViewById(R.id.Close);
        Button continueButton = mydialog.findViewById(R.id.Continue);
        edtname = mydialog.findViewById(R.id.edttext);
        edtname2 = mydialog.findViewById(R.id.edttext2);
        mydialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        mydialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.cancel();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name1=edtname.getText().toString();
                name2=edtname2.getText().toString();
                 // Example: both names filled with rounds 8 launches the game; rounds still 0
                 // because no round button was pressed shows the toast instead, as does any empty
                 // name.
                 if(!name1.isEmpty() && !name2.isEmpty() && (rounds==4 || rounds==8) ){
                    Intent intent = new Intent(context,game2.class);
                    // All three values go out as strings, so the round count arrives as text such
                    // as 8 under key1, with name1 under key and name2 under key3.
                    intent.putExtra("key3",""+name2);
                    intent.putExtra("key",""+name1);
                    intent.putExtra("key1",""+rounds);
                    Mainmenu.stopMusic();
                    startActivity(intent);
                    // Reset so that coming back to this screen requires picking a round count
                    // again before the next game.
                    rounds=0;
                }
                else{
                    Toast.makeText(context,"ENTER ALL THE DETAILS CORRECTLY",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    public void onBackPressed()
    {
        Log.i("Information","Back pressed");
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }
    public void backtomenu(View view) {
        Intent intent = new Intent(this,Mainmenu.class);
        intent.putExtra("key4","stop");
        // The new Mainmenu's onCreate releases this paused player and starts a fresh one from the
        // beginning.
        Mainmenu.stopMusic();
        startActivity(intent);
    }

    /**
     * Sets 4 rounds, one of the two counts accepted by popup1.
     */
    public void five(View view) {
        rounds = 4;
    }

    /**
     * Sets 8 rounds, the other count accepted by popup1.
     */
    public void ten(View view) {
        rounds = 8;
    }
}
