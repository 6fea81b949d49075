/*
 * Runs a two-player dice betting game in which each turn the current player picks a sum range and
 * a stake in a dialog, two dice are rolled, and the stake moves between the two score labels
 * depending on whether the sum fell in the range. Turns alternate through the shared counter j,
 * with player one on even values and player two on odd ones, while k holds the next round number
 * to display. The score TextViews themselves hold the running totals, which are parsed and
 * rewritten on every roll. After round pairs of turns a result dialog names the leader or reports
 * a draw.
 */
package com.evvalia.gameoffortune;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.math.BigInteger;
import java.util.Random;

public class game2 extends AppCompatActivity {

    /**
     * myDialog is the bet dialog built in start(), myDialog1 is the quit confirmation and
     * myDialog2 is the final result.
     */
    Dialog myDialog;
    Dialog myDialog1;
    Dialog myDialog2;

    Context context;
    Button start;
    TextView plrone,plrtwo,scoreone,scoretwo,rounds,topper;
    /**
     * val1 and val2 are the last two die faces and sum is their total; round is the requested
     * round count, which is cleared to 0 once the game ends.
     */
    int val1,val2,round,res1,res2,die1,die2,sum;
    ImageView dice1,dice_1,arrow1,arrow2;
    MediaPlayer mp,correct,wrong,winner;
    Animation shake;
    Button yes,no,first,second,roll,play,again,back;
    EditText amount,betamount;
    Intent intent1;
    Intent intent2;
    Handler mhandler = new Handler();
    /**
     * The next round number to show starts at 2 because it is written only after player two
     * finishes a round, so the first write reads ROUND 2.
     */
    int k = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game2);
        Intent intent = getIntent();
        // Kept so the anonymous listeners below can reach the activity, since inside them this
        // refers to the listener.
        this.context = this;
        myDialog = new Dialog(this);
        myDialog1 = new Dialog(this);
        myDialog2 = new Dialog(this);

        // Extras set by the launching screen: "key" and "key3" are the player names and "key1" is
        // the round count, which must parse as an integer or the parseInt below throws.
        String name1 = intent.getStringExtra("key");
        String name2 = intent.getStringExtra("key3");
        String roundCount = intent.getStringExtra("key1");

        plrone = findViewById(R.id.plrone);
        plrtwo = findViewById(R.id.plrtwo);
        scoreone = findViewById(R.id.scoreone);
        scoretwo = findViewById(R.id.scoretwo);
        rounds = findViewById(R.id.round);
        plrone.setText(name1);

        start = findViewById(R.id.startroll);
        play = findViewById(R.id.button);

        plrtwo.setText(name2);
        round = Integer.parseInt(roundCount);
        dice1 = findViewById(R.id.dice_one);
        dice_1 = findViewById(R.id.diceone);

        arrow1 = findViewById(R.id.arrow1);
        arrow2 = findViewById(R.id.arrow2);

        mp = MediaPlayer.create(this,R.raw.diceroll);
        correct = MediaPlayer.create(this,R.raw.correct);
        wrong = MediaPlayer.create(this,R.raw.wrong);
        winner = MediaPlayer.create(this, R.raw.winner);
        shake = AnimationUtils.loadAnimation(this,R.anim.shake);


        FloatingActionButton floatingActionButton = findViewById(R.id.fab1);
        FloatingActionButton floatingActionButton1 = findViewById(R.id.fab2);
        FloatingActionButton floatingActionButton2 = findViewById(R.id.fab3);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the start menu and finishes this activity, so the game in progress is
                // discarded.
                Intent intent = new Intent(context,Startmenu.class);
                startActivity(intent);
                onBackPressed();
            }
        });


        floatingActionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,howtoplay.class);
                startActivity(intent);
                onBackPressed();
            }
        });


        floatingActionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this confirmation dialog, yes stops the main menu music, opens the main menu
                // with "key5" set to "stop" and finishes this game, while no only closes the
                // dialog.
                myDialog1.setContentView(R.layout.dialogbox);
                no = myDialog1.findViewById(R.id.again);
                yes = myDialog1.findViewById(R.id.backk);
                myDialog1.getWindow().setBackgroundDrawable(new ColorDrawable());
                myDialog1.show();
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent2 = new Intent(context,Mainmenu.class);
                        intent2.putExtra("key5","stop");
                        Mainmenu.stopMusic();
                        startActivity(intent2);
                        myDialog1.cancel();
                        onBackPressed();

                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog1.cancel();
                    }
                });
            }
        });



    }


    // even: player one's turn, odd: player two's turn
    int j = 0;

    // bet on a sum of 7 to 12
    public void second(View view){
        // Fills slots 0 to 5 with 7 to 12; only dice[0] and dice[5] are read later, as the lower
        // and upper bounds of a winning sum.
        for(int i = 0 ; i<6;i++){
            dice[i]=i+7;
        }
    }
    // bet on a sum of 1 to 6
    public void first(View view){
        // Fills the slots with 1 to 6, so with two dice the sums that can win are 2 through 6.
        for(int i = 0 ; i<6;i++){
            dice[i]=i+1;
        }
    }
    /**
     * Starts all zero, so if neither range button has been pressed the bounds are 0 and 0 and
     * every roll counts as a loss. A chosen range stays in place for later turns until the other
     * button is pressed.
     */
    int[] dice = new int[10];
    public void start(View view){
        // Inflates the bet dialog anew on each call; all scoring happens in the roll listener, so
        // nothing changes until roll is tapped.
        myDialog.setContentView(R.layout.layout);
        first = myDialog.findViewById(R.id.onetosix);

        second = myDialog.findViewById(R.id.seventotwelve);

        amount = myDialog.findViewById(R.id.betamount);

        roll = myDialog.findViewById(R.id.startroll);

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        myDialog.show();
        // This looks up the same view as amount again; the listener reads the stake from this
        // reference.
        betamount = myDialog.findViewById(R.id.betamount);

        roll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amt = betamount.getText().toString();
                // Only unsigned digit strings up to 2147483647 pass, so parseInt cannot throw.
                if(isNumber(amt)){
                    mp.start();
                    dice1.setAnimation(shake);
                    dice_1.setAnimation(shake);
                    myDialog.cancel();

                    // On player one's turn, with range 7 to 12 and stake 50, a roll of 3 and 5
                    // gives sum 8, which is inside the bounds, so player one gains 50 and player
                    // two loses 50; a sum of 6 would move the 50 the other way.
                    if(j%2 == 0){

                        val1 = random();
                        val2=random();

                        sum = val1+val2;
                        // Picks the drawable named dice1 to dice6 that matches each face;
                        // getIdentifier returns 0 if no such drawable exists.
                        res1 = getResources().getIdentifier("dice"+val1,"drawable","com.evvalia.gameoffortune");
                        res2 = getResources().getIdentifier("dice"+val2,"drawable","com.evvalia.gameoffortune");

                        dice1.setImageResource(res1);
                        dice_1.setImageResource(res2);

                        if(dice[0] <=sum && dice[5]>=sum){

                            correct.start();
                            int amount = Integer.parseInt(amt);
                            String pone = scoreone.getText().toString();
                            String ptwo = scoretwo.getText().toString();
                            // Scores exist only as label text, so the labels must always hold
                            // integer text; totals can go negative.
                            int p1=Integer.parseInt(pone);
                            int p2=Integer.parseInt(ptwo);

                            String result = Integer.toString(p1+amount);
                            String result1 = Integer.toString(p2-amount);

                            scoreone.setText(result);
                            scoretwo.setText(result1);

                        }
                        else {
                            wrong.start();

                            int amount = Integer.parseInt(amt);
                            String pone = scoreone.getText().toString();
                            String ptwo = scoretwo.getText().toString();
                            int p1=Integer.parseInt(pone);
                            int p2=Integer.parseInt(ptwo);

                            String result = Integer.toString(p2+amount);
                            String result1 = Integer.toString(p1-amount);

                            scoretwo.setText(result);
                            scoreone.setText(result1);

                        }

                        // The arrows mark whose turn comes next, here player two.
                        arrow2.setVisibility(View.VISIBLE);
                        arrow1.setVisibility(View.INVISIBLE);

                        j++;
                    }
                    else if(j%2 != 0){
                        val1 = random();
                        val2=random();

                        sum = val1+val2;
                        res1 = getResources().getIdentifier("dice" + val1, "drawable", "com.evvalia.gameoffortune");
                        res2 = getResources().getIdentifier("dice" + val2, "drawable", "com.evvalia.gameoffortune");

                        dice1.setImageResource(res1);
                        dice_1.setImageResource(res2);

                        if(dice[0] <=sum && dice[5]>=sum){

                            correct.start();
                            int amount = Integer.parseInt(amt);
                            String pone = scoreone.getText().toString();
                            String ptwo = scoretwo.getText().toString();
                            int p1=Integer.parseInt(pone);
                            int p2=Integer.parseInt(ptwo);

                            String result = Integer.toString(p2+amount);
                            String result1 = Integer.toString(p1-amount);

                            scoreone.setText(result1);
                            scoretwo.setText(result);

                        }
                        else {
                            wrong.start();
                            int amount = Integer.parseInt(amt);
                            String pone = scoreone.getText().toString();
                            String ptwo = scoretwo.getText().toString();
                            int p1=Integer.parseInt(pone);
                            int p2=Integer.parseInt(ptwo);

                            String result = Integer.toString(p1+amount);
                            String result1 = Integer.toString(p2-amount);

                            scoretwo.setText(result1);
                            scoreone.setText(result);

                        }
                        // A round ends after player two's turn, so the label advances here and not
                        // on player one's turns.
                        String result = "ROUND "+k;
                        rounds.setText(result);
                        k++;

                        j++;
                        arrow1.setVisibility(View.VISIBLE);
                        arrow2.setVisibility(View.INVISIBLE);


                    }

                    // Both players have had round turns each by now. Setting round to 0 below
                    // makes this test false on every later roll, because j only grows, so the
                    // result dialog appears once.
                    if(j == round*2){
                        play.setVisibility(View.INVISIBLE);
                        winner.start();
                        myDialog2.setContentView(R.layout.popupresult);
                        again = myDialog2.findViewById(R.id.resultagain);
                        back = myDialog2.findViewById(R.id.resultback);
                        myDialog2.getWindow().setBackgroundDrawable(new ColorDrawable());
                        myDialog2.show();
                        String ScoreOfone = scoreone.getText().toString();
                        String ScoreOftwo = scoretwo.getText().toString();
                        topper = myDialog2.findViewById(R.id.resultofwins);
                        // The dialog's preset text is kept and appended after the winner's name.
                        String top = topper.getText().toString();
                        String a=plrone.getText().toString();
                        String b = plrtwo.getText().toString();
                        round=0;

                        int s1 = Integer.parseInt(ScoreOfone);
                        int s2 = Integer.parseInt(ScoreOftwo);

                        // Equal scores show DRAW!! instead of a name.
                        if(s1>s2){

                            topper.setText(a+top);
                        }
                        else if(s1<s2){
                            topper.setText(b+top);
                        }
                        else if(s1==s2){
                            topper.setText("DRAW!!");
                        }

                        again.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Closes the dialog and finishes this activity, returning to
                                // whichever screen started it.
                                myDialog2.cancel();
                                onBackPressed();
                            }
                        });

                        back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the main menu without finishing this activity.
                                Intent intent = new Intent(context, Mainmenu.class);
                                startActivity(intent);
                            }
                        });

                    }
                }
                else
                {
                   // Reached for empty text, signs, spaces, decimals or values above 2147483647,
                   // and the turn does not advance.
                   Toast.makeText(context,"ENTER INTEGER VALUES ",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true only for a non-empty string made up entirely of digit characters whose value
     * fits in an int. A minus sign, spaces or a decimal point make it false.
     */
    private boolean isNumber(String n){

        if(n.isEmpty()){
            return false;
        }
        for(int i =0;i<n.length();i++){
            if(!Character.isDigit(n.charAt(i))){
                return false;
            }
        }
        // Digits alone can still exceed an int: "2147483647" has bitLength 31 and passes, while
        // "2147483648" has bitLength 32 and fails.
        return new BigInteger(n).bitLength() < 32;
    }

    public static final Random rand = new Random();
    /**
     * Returns a uniform die face from 1 to 6, and both dice draw from the one shared static
     * Random.
     */
    public static int random(){
        return (rand.nextInt(6)+1);
    }

    public void back(View view){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Calls finish explicitly after the default back handling, so every path in this class
        // that calls onBackPressed also closes the activity.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the four players created in onCreate, after which they can no longer be played.
        mp.release();
        correct.release();
        wrong.release();
        winner.release();
    }
}
