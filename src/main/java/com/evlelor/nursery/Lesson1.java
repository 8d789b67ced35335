/*
 * Runs a matching game: button1 shows a target number from 1 to 100, five buttons show it once
 * among four other numbers, and the player taps the match. Numbers come from randInt, which
 * records each value in arrList and redraws any value already recorded, so numbers stay distinct
 * within a round and across rounds until callGenerateNumber clears the record. Any tap is scored
 * into right or wrong, answered with a sound and a toast, and followed at once by a new round.
 */
package com.evlelor.nursery;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class Lesson1 extends AppCompatActivity {
    Button btn5,btnNext;
    int answer;
    Button btnAns1,btnAns2,btnAns3,btnAns4,btnAns5;
    ImageView resultImg;
    Button button1;
    /**
     * Every number drawn since the last clear; a redraw can record the same value twice, so its
     * size is not the count of distinct numbers.
     */
    ArrayList<Integer> arrList = new ArrayList<>();
    /**
     * max and min bound randInt inclusively, giving 100 possible values.
     */
    int max = 100;
    int min = 1;
    int right = 0;
    int wrong = 0;
    MediaPlayer mp,mpSuccess,mpFail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Tap the similar number");
        mpSuccess = MediaPlayer.create(Lesson1.this, R.raw.applause);
        mpFail = MediaPlayer.create(Lesson1.this, R.raw.fail);
        button1 = findViewById(R.id.button1);
        // The first round skips the clear check in callGenerateNumber, as arrList starts empty.
        answer = randInt();
        button1.setText(String.valueOf(answer));
        generate5Numbers();

        //advertisement
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Puts answer on one of the five buttons chosen at random and fills the other four with fresh
     * randInt draws, so none of them equals answer or each other. The local buttons shadow the
     * btnAns fields.
     */
    public void generate5Numbers(){
        Button btnAns1 = findViewById(R.id.btn1);
        Button btnAns2 = findViewById(R.id.btn2);
        Button btnAns3 = findViewById(R.id.btn3);
        Button btnAns4 = findViewById(R.id.btn4);
        Button btnAns5 = findViewById(R.id.btn5);

        int position = randInt2(1,5);
        switch (position){
            case 1: btnAns1.setText(String.valueOf(answer));
                btnAns2.setText(String.valueOf(randInt()));
                btnAns3.setText(String.valueOf(randInt()));
                btnAns4.setText(String.valueOf(randInt()));
                btnAns5.setText(String.valueOf(randInt()));
                break;
            case 2: btnAns2.setText(String.valueOf(answer));
                btnAns1.setText(String.valueOf(randInt()));
                btnAns3.setText(String.valueOf(randInt()));
                btnAns4.setText(String.valueOf(randInt()));
                btnAns5.setText(String.valueOf(randInt()));
                break;
            case 3: btnAns3.setText(String.valueOf(answer));
                btnAns1.setText(String.valueOf(randInt()));
                btnAns2.setText(String.valueOf(randInt()));
                btnAns4.setText(String.valueOf(randInt()));
                btnAns5.setText(String.valueOf(randInt()));
                break;
            case 4: btnAns4.setText(String.valueOf(answer));
                btnAns1.setText(String.valueOf(randInt()));
                btnAns2.setText(String.valueOf(randInt()));
                btnAns3.setText(String.valueOf(randInt()));
                btnAns5.setText(String.valueOf(randInt()));
                break;
            case 5: btnAns5.setText(String.valueOf(answer));
                btnAns1.setText(String.valueOf(randInt()));
                btnAns2.setText(String.valueOf(randInt()));
                btnAns4.setText(String.valueOf(randInt()));
                btnAns3.setText(String.valueOf(randInt()));
                break;
        }

    }

    /**
     * Redraws by recursion while the value is already recorded. Example: it draws 7 with 7
     * recorded, the inner call draws 12, records and returns it, and the outer call records 12
     * again. With all 100 values recorded it would recurse without end, which the clear in
     * callGenerateNumber prevents.
     */
    public int randInt() {
        int randomNum = new Random().nextInt((max - min) + 1) + min;
        if(arrList.contains(randomNum)){
            randomNum = randInt();
        }
        arrList.add(randomNum);
        return randomNum;
    }

    /**
     * Inclusive on both ends and keeps no record, so values may repeat.
     */
    public int randInt2(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Parses the tapped button's text as the guess; right and wrong keep running tallies, and a
     * new round follows every tap, wrong ones included.
     */
    public void onClickButton(View v){
        Button buttonPressed = (Button) v;
        int tempButtonPressed = Integer.parseInt(buttonPressed.getText().toString());
        LayoutInflater inflater = getLayoutInflater();
        final View layoutInflate = inflater.inflate(R.layout.custom_toast,findViewById(R.id.custom_toast_layout_id));
        ImageView img = layoutInflate.findViewById(R.id.image);
        if(tempButtonPressed == answer){
            right++;
            img.setImageResource(R.drawable.right_sign);
            //play sound
            mpSuccess.start();
        }else{
            wrong++;
            img.setImageResource(R.drawable.wrong_image);
            //play sound
            mpFail.start();
        }
        Toast toast= new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layoutInflate);
        toast.show();
        callGenerateNumber();
    }

    public void callGenerateNumber(){
        //start over once too few unused numbers are left for a new round of five
        if(new HashSet<>(arrList).size() > (max - min + 1) - 5){
            arrList.clear();
        }
        button1 = findViewById(R.id.button1);
        answer = randInt();
        button1.setText(String.valueOf(answer));
        generate5Numbers();
    }

    /**
     * Starts a new round without scoring, as onClickGuessTheAlphabet does too.
     */
    public void clickNext(View v){
        callGenerateNumber();
    }

    public void clickBack(View v){
        super.onBackPressed();
    }

    public void onClickGuessTheAlphabet(View v){
        callGenerateNumber();
    }

    /**
     * Releases the two players created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mpSuccess.release();
        mpFail.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle button activities
        if (item.getItemId() == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }
}
