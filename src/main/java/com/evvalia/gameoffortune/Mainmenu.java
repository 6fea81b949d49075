/*
 * Main menu screen that plays a background track on a player kept in a static field, so other
 * screens can pause it through stopMusic. A circle menu and public handlers taking a View lead to
 * the start screen and the how-to-play screen. The circle menu also opens a sound dialog that
 * toggles playback and sets the music stream volume, and an exit dialog that stops the track and
 * kills the process. Both dialogs are created once in onCreate and get their layouts again each
 * time they are opened.
 */
package com.evvalia.gameoffortune;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.imangazaliev.circlemenu.CircleMenu;
import com.imangazaliev.circlemenu.CircleMenuButton;

import java.io.IOException;

public class Mainmenu extends AppCompatActivity {
    Button start_, quit_, howtoplay_;
    private Context context;
    /**
     * Static so that stopMusic and other screens reach the player of the latest Mainmenu; it stays
     * null until the first onCreate runs.
     */
    static MediaPlayer mp;
    Dialog mydialog1, sounddialog;
    Button yes, no;
    Animation left_, right_;
    int i = 0;
    SwitchCompat tb ;
    SeekBar seekbar;
    AudioManager am;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmenu);
        mydialog1 = new Dialog(this);
        sounddialog = new Dialog(this);
        // A fresh player is created and started on every onCreate, so each new instance of this
        // screen plays the track from the start. The one it replaces is released first.
        if(mp != null){
            mp.release();
        }
        mp = MediaPlayer.create(this, R.raw.dice);
        am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        getIntent().getStringExtra("key4");
        mp.start();
        context = this;
        start_ = findViewById(R.id.start);
        quit_ = findViewById(R.id.quit);
        howtoplay_ = findViewById(R.id.howtoplay);
        // A single left animation object is attached to both start_ and quit_, so those two
        // buttons run the same animation instance.
        left_ = AnimationUtils.loadAnimation(this, R.anim.left);
        right_ = AnimationUtils.loadAnimation(this,R.anim.right);
        start_.setAnimation(left_);
        howtoplay_.setAnimation(right_);
        quit_.setAnimation(left_);
        // A long press on start opens Startmenu; returning true consumes the press so no ordinary
        // click is delivered after it.
        start_.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(context, Startmenu.class);
                startActivity(intent);
                return true;
            }
        });
        CircleMenu circleMenu = findViewById(R.id.circleMenu);
        circleMenu.setOnItemClickListener(new CircleMenu.OnItemClickListener() {
            @Override
            public void onItemClick(CircleMenuButton menuButton) {
                switch (menuButton.getId()){
                    case R.id.power:
                        // Setting the layout on every open replaces the dialog's views, so the
                        // buttons are looked up and their listeners bound again each time.
                        mydialog1.setContentView(R.layout.dialogbox);
                        no = mydialog1.findViewById(R.id.again);
                        yes = mydialog1.findViewById(R.id.backk);
                        mydialog1.getWindow().setBackgroundDrawable(new ColorDrawable());
                        mydialog1.show();
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming exit stops the shared track, sends the task to the
                                // background and then ends the process.
                                mp.stop();
                                moveTaskToBack(true);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(1);
                            }
                        });
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mydialog1.cancel();
                            }
                        });
                        break;
                    case R.id.about:
                        showMessage("gmail : developer@example.com");
                        showMessage("phone : 0000000000");
                        break;
                    case R.id.rules:
                        showMessage("how to play");
                        // Opens the rules screen with key set to mainmenu, then onBackPressed
                        // finishes this menu so it is not left beneath the new screen.
                        Intent intent1 = new Intent(context,howtoplay.class);
                        intent1.putExtra("key","mainmenu");
                        startActivity(intent1);
                        onBackPressed();
                       break;
                    case R.id.sound:
                        showMessage("sound");
                        sounddialog.setContentView(R.layout.sound);
                        sounddialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                        sounddialog.show();
                        tb = sounddialog.findViewById(R.id.music);
                        // Checked resumes the shared player and unchecked pauses it, so the switch
                        // state drives playback directly.
                        tb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!tb.isChecked()){
                                    mp.pause();
                                }
                                if(tb.isChecked()){
                                    mp.start();
                                }
                            }
                        });
                        // The bar's range is the stream's own maximum and its position the current
                        // level, so each step is one volume index; with a maximum of 15 the bar
                        // runs from 0 to 15.
                        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int curVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                        seekbar = sounddialog.findViewById(R.id.seekbar1);
                        seekbar.setMax(maxVolume);
                        seekbar.setProgress(curVolume);
                        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Flags of 0 change the music volume without showing the system
                                // volume panel, and every change is written as it happens, not
                                // only when the touch ends.
                                am.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                        break;
                }

            }
        });
    }
    /**
     * Pauses rather than stops, so the player stays prepared and a later start resumes from the
     * same position; it needs mp set by an earlier onCreate.
     */
    public static void stopMusic(){
        Mainmenu.mp.pause();
    }
    /**
     * Plays the track again from its start on the same player, which is reset and prepared anew.
     */
    public void startMusic() throws IOException {
        Log.i("Music","music started");
        mp.reset();
        mp.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.dice));
        mp.prepare();
        mp.start();
    }


    /**
     * Launches Startmenu without finishing this screen, so back returns here.
     */
    public void startfunction(View v){
         Intent intent = new Intent(this,Startmenu.class);
         startActivity(intent);
    }

    /**
     * Unlike the rules item in the circle menu, this leaves the main menu open beneath the new
     * screen.
     */
    public void howtoplay(View v){
        Intent intent = new Intent(this,howtoplay.class);
        intent.putExtra("key","mainmenu");
        startActivity(intent);
    }

    /**
     * Same shutdown sequence as the exit confirmation dialog.
     */
    public void quit(View v){
        mp.stop();
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Closes the sound dialog; playback and volume changes made in it stay in effect.
     */
    public void exitcontinue(View view) {
        sounddialog.cancel();
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Calling finish after the default back handling also serves the rules menu item, which calls
     * this to close the screen.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();

    }


}
