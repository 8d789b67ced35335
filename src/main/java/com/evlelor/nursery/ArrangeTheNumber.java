/*
 * Runs a number-ordering game whose mode comes from the "activityClicked" extra: ascending,
 * descending, random, or fill-in-the-blank for any other value. displayNumberOnUI picks six
 * consecutive numbers and shows them shuffled on the top balloons (btn1 to btn6). It keeps the
 * order they must be placed in, in arrayList, and regenrateBottomView then clears the six answer
 * slots (ansBtn1 to ansBtn6) and prefills some of them by mode. Each balloon tap reaches
 * bustBalloon, which compares the tapped number with arrayList at countRightClick, writes it into
 * the slot of that index and advances. A full set in the non-blank modes, or clickNext, resets
 * countRightClick and calls regenrateTopView before displayNumberOnUI, so the balloons reappear
 * and the ansBtn fields end up bound to the answer slots again.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ArrangeTheNumber extends AppCompatActivity {

    Button btn5,btnNext;
    /**
     * countRightClick is both the index in arrayList of the next number expected and the count of
     * answer slots already filled; it starts at 0, or at 1 in fill-in-the-blank, where slot 0 is
     * prefilled.
     */
    int answer, countRightClick;
    /**
     * arrayList holds the six numbers in the order they must be placed; unsortedArrayList holds
     * them in the shuffled order shown on the top balloons, so a value's index there is its
     * balloon position.
     */
    List<Integer> arrayList,unsortedArrayList;
    /**
     * The btnAns fields always point at the top balloons; the ansBtn fields usually point at the
     * bottom answer slots, but regenrateTopView rebinds them to the top balloons until
     * regenrateBottomView or bustBalloon binds them back.
     */
    Button ansBtn1,ansBtn2,ansBtn3,ansBtn4,ansBtn5,ansBtn6,btnAns1,btnAns2,btnAns3,btnAns4,btnAns5,btnAns6;
    String activitySelected;
    /**
     * Six matches the six balloons and six answer slots; reaching it ends a round in bustBalloon.
     */
    int SET_SIZE_REQUIRED = 6;
    ImageView resultImg;
    Button button1;
    ArrayList<Integer> arrList = new ArrayList<>();
    String[] arrayBalloon = {"balloon_blue", "balloon_darkblue", "balloon_green", "balloon_greendark", "balloon_pink",
            "balloon_red", "balloon_yellow"};
    int diplayNoInRandomTab1,diplayNoInRandomTab2;
    /**
     * In random mode, the two values prefilled in the answer slots, which checkPredefineElement
     * skips over when they come up next.
     */
    List<Integer> randomDisplayList;
    MediaPlayer mp,mpSuccess,mpFail,popBalloon;
    int max = 100;
    int min = 1;
    int right = 0;
    int wrong = 0;

    /**
     * The launching intent must carry an "activityClicked" string, since the extras and the string
     * are read with no null check; an unrecognised value is played as fill-in-the-blank and leaves
     * the title unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_the_number);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mpSuccess = MediaPlayer.create(ArrangeTheNumber.this, R.raw.applause);
        mpFail = MediaPlayer.create(ArrangeTheNumber.this, R.raw.fail);
        popBalloon = MediaPlayer.create(ArrangeTheNumber.this,R.raw.balloon_oopping);
        Bundle bundle = getIntent().getExtras();
        activitySelected = bundle.getString("activityClicked");
        if(activitySelected.equals("ascending")){
            activitySelected = "ascending";
            setTitle("Arrange following numbers in ascending order");
        }else if(activitySelected.equals("descending")){
            activitySelected = "descending";
            setTitle("Arrange following numbers in descending order");
        }else if(activitySelected.equals("random")){
            activitySelected = "random";
            setTitle("Arrange the number");
        }else{
            activitySelected = "fillInTheBlank";
        }
        // The mode must be settled before this call, because the sort direction and the prefilled
        // slots depend on activitySelected.
        displayNumberOnUI();

        //advertisement
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * Shows a short centred toast built from the custom_toast layout; "wrong_image" picks the
     * wrong image and any other name the right sign.
     */
    public void showToast(String resName){
        LayoutInflater inflater = getLayoutInflater();
        final View layoutInflate = inflater.inflate(R.layout.custom_toast,findViewById(R.id.custom_toast_layout_id));
        ImageView img = layoutInflate.findViewById(R.id.image);
        if(resName.equals("wrong_image")){
            img.setImageResource(R.drawable.wrong_image);
        }else{
            img.setImageResource(R.drawable.right_sign);
        }
        Toast toast= new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layoutInflate);
        toast.show();

    }

    public void displayNumberOnUI(){
        // startNo from 1 to 94 keeps lastNo at most 99, so six consecutive numbers always fit; for
        // example startNo 42 gives 42 to 47.
        int startNo = randInt2(1, 94);
        int lastNo = startNo + 5;
        arrayList = createArrayList(startNo, lastNo);
        //shuffle the list
        arrayList =  shuffleList(arrayList);
        //keep the shuffled order shown in the top view
        unsortedArrayList = new ArrayList<>(arrayList);

        // The top row must be drawn before the sort below, and the copy above matters because the
        // sort rearranges arrayList in place while hideBalloonInTopView still needs each value's
        // balloon index from unsortedArrayList.
        showTopView(arrayList);
        //sort the list(afetr the list is shuffled), then it is sorted in ASCENDING order
        Collections.sort(arrayList);
        //check for decining order
        if(activitySelected.equals("descending")){
            // Sorting and reversing work on the list from shuffleList because a list from
            // Arrays.asList supports set, even though it cannot grow or shrink.
            Collections.reverse(arrayList);
        }
        //setup bottom view, set the no to the set
        regenrateBottomView();

    }

    /**
     * Advances countRightClick past each prefilled number that is next in order, hiding its
     * balloon, and restarts the scan after a match because the other prefilled value may have
     * become next. Example: prefilled [a3, a2] with countRightClick 2; the first pass matches a2
     * at i=1 (count 3), the restart matches a3 (count 4), and a last pass finds nothing. The
     * countRightClick bound keeps arrayList.get from reading past index 5 when a set ends on
     * prefilled numbers.
     */
    public void checkPredefineElement(int id){
        int i;
        for (i=0;i<randomDisplayList.size() && countRightClick < SET_SIZE_REQUIRED; i++){
            if(arrayList.get(countRightClick) == randomDisplayList.get(i)){
                //if the next correct no is predefined in random activity, hide its balloon in the top view
                int indexInTopView = unsortedArrayList.indexOf(randomDisplayList.get(i));
                hideBalloonInTopView(indexInTopView);
                countRightClick++;
                // the other prefilled number may be next now, so look through the list again
                i = -1;
            }
        }
    }


    /**
     * Handles a tap on a top balloon, whose text must parse as an integer. Only the number at
     * arrayList[countRightClick] counts: a correct tap writes it into the answer slot of that same
     * index and hides the balloon, while any other tap plays the fail sound and changes no state.
     */
    public void bustBalloon(View v){
        Button clickedButton = (Button) v;
        int tempClickedNo = Integer.parseInt(clickedButton.getText().toString());
        int tempCorrectNo = arrayList.get(countRightClick);

        // Rebinds the ansBtn fields to the bottom slots, since regenrateTopView may have left them
        // pointing at the top balloons.
        ansBtn1 = findViewById(R.id.ansBtn1);
        ansBtn2 = findViewById(R.id.ansBtn2);
        ansBtn3 = findViewById(R.id.ansBtn3);
        ansBtn4 = findViewById(R.id.ansBtn4);
        ansBtn5 = findViewById(R.id.ansBtn5);
        ansBtn6 = findViewById(R.id.ansBtn6);

        btnAns1 = findViewById(R.id.btn1);
        btnAns2 = findViewById(R.id.btn2);
        btnAns3 = findViewById(R.id.btn3);
        btnAns4 = findViewById(R.id.btn4);
        btnAns5 = findViewById(R.id.btn5);
        btnAns6 = findViewById(R.id.btn6);

        if(tempClickedNo == tempCorrectNo){
            //balloon ping brust
            popBalloon.start();
            //after brusting the balloon, show the number written on empty ansBtn
            switch(countRightClick){
                case 0: ansBtn1.setText(String.valueOf(tempClickedNo));
                    break;
                case 1: ansBtn2.setText(String.valueOf(tempClickedNo));
                    break;
                case 2: ansBtn3.setText(String.valueOf(tempClickedNo));
                    break;
                case 3: ansBtn4.setText(String.valueOf(tempClickedNo));
                    break;
                case 4: ansBtn5.setText(String.valueOf(tempClickedNo));
                    break;
                case 5: ansBtn6.setText(String.valueOf(tempClickedNo));
                    break;
            }
            //after showing number, make the balloon unvisible
            clickedButton.setVisibility(View.INVISIBLE);
            countRightClick++;
            // Prefilled numbers are skipped before the full-set check, so a set that ends on a
            // prefilled number is complete too.
            if(activitySelected.equals("random")){
                //if answer is matching with predefine answer, then simulate brust
                checkPredefineElement(countRightClick);
            }
            // Resetting the count before regenerating is needed because regenrateBottomView and
            // checkPredefineElement both read or advance it for the new set.
            if(countRightClick == SET_SIZE_REQUIRED){
                //inform the use about correct answer selected
                mpSuccess.start();
                showToast("right_sign");
                //regenarate new set and display at top
                countRightClick = 0;
                regenrateTopView();
                displayNumberOnUI();
            }
            // Fill-in-the-blank starts at count 1 with both end slots prefilled, so four correct
            // taps bring it to 5 and finish the set; the two end balloons, left visible until now,
            // are hidden here. The count is not reset in this branch, so the next set comes from
            // clickNext.
            if(activitySelected.equals("fillInTheBlank") && countRightClick == 5 ){
                //popBalloon for extreme left and extreme right number in mind
                popBalloon.start();
                // indexOf maps each end value back to its position in the shuffled top row.
                int indexInTopView0 = unsortedArrayList.indexOf(arrayList.get(0));
                hideBalloonInTopView(indexInTopView0);
                int indexInTopView5 = unsortedArrayList.indexOf(arrayList.get(5));
                hideBalloonInTopView(indexInTopView5);
                mpSuccess.start();
                showToast("right_sign");
            }

        }else{
            mpFail.start();
            showToast("wrong_image");
        }
    }

    /**
     * Starts a new set at any time; regenrateTopView must run before displayNumberOnUI so that the
     * ansBtn fields end up bound to the answer slots.
     */
    public void clickNext(View v){
        countRightClick = 0;
        regenrateTopView();
        displayNumberOnUI();
    }

    /**
     * Shows the list in the order given. The btnAns fields fetched here are the ones
     * hideBalloonInTopView hides.
     */
    public void showTopView(List<Integer> arrList){
        btnAns1 = findViewById(R.id.btn1);
        btnAns2 = findViewById(R.id.btn2);
        btnAns3 = findViewById(R.id.btn3);
        btnAns4 = findViewById(R.id.btn4);
        btnAns5 = findViewById(R.id.btn5);
        btnAns6 = findViewById(R.id.btn6);

        btnAns1.setText(String.valueOf(arrList.get(0)));
        btnAns2.setText(String.valueOf(arrList.get(1)));
        btnAns3.setText(String.valueOf(arrList.get(2)));
        btnAns4.setText(String.valueOf(arrList.get(3)));
        btnAns5.setText(String.valueOf(arrList.get(4)));
        btnAns6.setText(String.valueOf(arrList.get(5)));
        // Each new set also gets a new balloon colour.
        changeBackGroundOfTop();
    }

    /**
     * Both ends are inclusive, so (0, 5) yields six values, and a start greater than the end
     * yields an empty list.
     */
    public ArrayList<Integer> createArrayList(int start, int end){
        ArrayList<Integer> tempArrList = new ArrayList<>();
        for(int i = start; i <= end; i++){
            tempArrList.add(i);
        }
        return tempArrList;
    }

    /**
     * Fisher-Yates shuffle on a copied array, so the argument is left as it was; each step swaps
     * position i with a random index from 0 to i. The returned list is fixed-size: set, sort and
     * reverse work, add and remove throw.
     */
    public List<Integer> shuffleList(List<Integer> arrListParam) {
        Integer[] arrListTemp = arrListParam.toArray(new Integer[arrListParam.size()]);
        // Shuffle array
        Random rand = new Random();
        for (int i = arrListTemp.length - 1; i > 0; i--) {
            int index = rand.nextInt(i + 1);
            // Simple swap
            int swapValue = arrListTemp[index];
            arrListTemp[index] = arrListTemp[i];
            arrListTemp[i] = swapValue;
        }
        return Arrays.asList(arrListTemp);
    }

    public void changeBackGroundOfTop(){
        btnAns1 = findViewById(R.id.btn1);
        btnAns2 = findViewById(R.id.btn2);
        btnAns3 = findViewById(R.id.btn3);
        btnAns4 = findViewById(R.id.btn4);
        btnAns5 = findViewById(R.id.btn5);
        btnAns6 = findViewById(R.id.btn6);

        // randInt2(1, 7) yields 1 to 7, so exactly one of the seven cases runs and all six
        // balloons share one colour.
        int tempRandom = randInt2(1,7);
        switch (tempRandom){
            case 1:
                btnAns1.setBackgroundResource(R.mipmap.balloon_blue);
                btnAns2.setBackgroundResource(R.mipmap.balloon_blue);
                btnAns3.setBackgroundResource(R.mipmap.balloon_blue);
                btnAns4.setBackgroundResource(R.mipmap.balloon_blue);
                btnAns5.setBackgroundResource(R.mipmap.balloon_blue);
                btnAns6.setBackgroundResource(R.mipmap.balloon_blue);
                break;
            case 2:btnAns1.setBackgroundResource(R.mipmap.balloon_yellow);
                btnAns2.setBackgroundResource(R.mipmap.balloon_yellow);
                btnAns3.setBackgroundResource(R.mipmap.balloon_yellow);
                btnAns4.setBackgroundResource(R.mipmap.balloon_yellow);
                btnAns5.setBackgroundResource(R.mipmap.balloon_yellow);
                btnAns6.setBackgroundResource(R.mipmap.balloon_yellow);
                break;
            case 3:btnAns1.setBackgroundResource(R.mipmap.balloon_red);
                btnAns2.setBackgroundResource(R.mipmap.balloon_red);
                btnAns3.setBackgroundResource(R.mipmap.balloon_red);
                btnAns4.setBackgroundResource(R.mipmap.balloon_red);
                btnAns5.setBackgroundResource(R.mipmap.balloon_red);
                btnAns6.setBackgroundResource(R.mipmap.balloon_red);
                break;
            case 4:btnAns1.setBackgroundResource(R.mipmap.balloon_pink);
                btnAns2.setBackgroundResource(R.mipmap.balloon_pink);
                btnAns3.setBackgroundResource(R.mipmap.balloon_pink);
                btnAns4.setBackgroundResource(R.mipmap.balloon_pink);
                btnAns5.setBackgroundResource(R.mipmap.balloon_pink);
                btnAns6.setBackgroundResource(R.mipmap.balloon_pink);
                break;
            case 5:btnAns1.setBackgroundResource(R.mipmap.balloon_greendark);
                btnAns2.setBackgroundResource(R.mipmap.balloon_greendark);
                btnAns3.setBackgroundResource(R.mipmap.balloon_greendark);
                btnAns4.setBackgroundResource(R.mipmap.balloon_greendark);
                btnAns5.setBackgroundResource(R.mipmap.balloon_greendark);
                btnAns6.setBackgroundResource(R.mipmap.balloon_greendark);
                break;
            case 6:btnAns1.setBackgroundResource(R.mipmap.balloon_green);
                btnAns2.setBackgroundResource(R.mipmap.balloon_green);
                btnAns3.setBackgroundResource(R.mipmap.balloon_green);
                btnAns4.setBackgroundResource(R.mipmap.balloon_green);
                btnAns5.setBackgroundResource(R.mipmap.balloon_green);
                btnAns6.setBackgroundResource(R.mipmap.balloon_green);
                break;
            case 7:btnAns1.setBackgroundResource(R.mipmap.balloon_darkblue);
                btnAns2.setBackgroundResource(R.mipmap.balloon_darkblue);
                btnAns3.setBackgroundResource(R.mipmap.balloon_darkblue);
                btnAns4.setBackgroundResource(R.mipmap.balloon_darkblue);
                btnAns5.setBackgroundResource(R.mipmap.balloon_darkblue);
                btnAns6.setBackgroundResource(R.mipmap.balloon_darkblue);
                break;
        }
    }

    /**
     * Makes all six top balloons visible again, storing them in the ansBtn fields rather than
     * btnAns, so those fields point at the balloons until rebound.
     */
    public void regenrateTopView(){
        ansBtn1 = findViewById(R.id.btn1);
        ansBtn2 = findViewById(R.id.btn2);
        ansBtn3 = findViewById(R.id.btn3);
        ansBtn4 = findViewById(R.id.btn4);
        ansBtn5 = findViewById(R.id.btn5);
        ansBtn6 = findViewById(R.id.btn6);
        ansBtn1.setVisibility(View.VISIBLE);
        ansBtn2.setVisibility(View.VISIBLE);
        ansBtn3.setVisibility(View.VISIBLE);
        ansBtn4.setVisibility(View.VISIBLE);
        ansBtn5.setVisibility(View.VISIBLE);
        ansBtn6.setVisibility(View.VISIBLE);

    }

    /**
     * Inclusive on both ends: randInt2(1, 2) is nextInt(2) + 1, giving 1 or 2. A new Random is
     * made on each call.
     */
    public int randInt2(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Clears all six answer slots, then prefills by mode; it runs after arrayList has been sorted
     * and must leave arrayList in the order the taps will follow.
     */
    public void regenrateBottomView(){
        ansBtn1 = findViewById(R.id.ansBtn1);
        ansBtn2 = findViewById(R.id.ansBtn2);
        ansBtn3 = findViewById(R.id.ansBtn3);
        ansBtn4 = findViewById(R.id.ansBtn4);
        ansBtn5 = findViewById(R.id.ansBtn5);
        ansBtn6 = findViewById(R.id.ansBtn6);
        ansBtn1.setText("");
        ansBtn2.setText("");
        ansBtn3.setText("");
        ansBtn4.setText("");
        ansBtn5.setText("");
        ansBtn6.setText("");
        if(activitySelected.equals("fillInTheBlank")){
            //randomly select to set first value or last value, 1 for first and 2 for last value
            if(randInt2(1,2) == 1){
                ansBtn1.setText(String.valueOf(arrayList.get(0)));
                ansBtn6.setText(String.valueOf(arrayList.get(5)));
            }else{
                ansBtn1.setText(String.valueOf(arrayList.get(5)));
                ansBtn6.setText(String.valueOf(arrayList.get(0)));
                //reverse the array, so that arrayList.get(5) is at first place for checking & brusting the balloon
                Collections.reverse(arrayList);
            }
            // Slot 0 already holds the first value in either branch, so the player starts at index
            // 1.
            countRightClick++;
        }else if(activitySelected.equals("random")){
            // select randomly to decide, which all number to show
            int tempRandomChoice = randInt2(1,2);
            // Positions 2 and 4 of a shuffled 0 to 5 give two distinct random slot indices.
            List<Integer> shuffledSlots = shuffleList(createArrayList(0, 5));
            // The ascending list is reversed half the time, so random mode may ask for either
            // direction.
            if(tempRandomChoice != 1) {
                //reverse the array in descending order, so that arrayList.get(index) is at predefine correct place, withrespect of index
                Collections.reverse(arrayList);
            }
            // The reversal must come first, since each slot is filled with the arrayList value at
            // its own index.
            setRandomNumInBottom(shuffledSlots.get(2));
            setRandomNumInBottom(shuffledSlots.get(4));

            //two numbers chosen at random are shown in advance
            randomDisplayList = new ArrayList<Integer>();
            randomDisplayList.add(arrayList.get(shuffledSlots.get(2)));
            randomDisplayList.add(arrayList.get(shuffledSlots.get(4)));
            //now check whether one of them is the next correct no and hide it in the top view
            checkPredefineElement(0);
        }
    }

    /**
     * Writes arrayList[index] into the answer slot of the same index; the ansBtn fields must
     * already be bound to the bottom slots, and indexes outside 0 to 5 are ignored.
     */
    public void setRandomNumInBottom(int tempRandom){
        switch(tempRandom){
            case 0:ansBtn1.setText(String.valueOf(arrayList.get(tempRandom)));
                break;
            case 1:ansBtn2.setText(String.valueOf(arrayList.get(tempRandom)));
                break;
            case 2:ansBtn3.setText(String.valueOf(arrayList.get(tempRandom)));
                break;
            case 3:ansBtn4.setText(String.valueOf(arrayList.get(tempRandom)));
                break;
            case 4:ansBtn5.setText(String.valueOf(arrayList.get(tempRandom)));
                break;
            case 5:ansBtn6.setText(String.valueOf(arrayList.get(tempRandom)));
                break;
        }
    }

    /**
     * The index is a position in the shuffled top row, as returned by unsortedArrayList.indexOf;
     * -1 for a value not found matches no case and hides nothing. It uses the btnAns fields set by
     * showTopView.
     */
    public void hideBalloonInTopView(int indexInTopView){
        switch(indexInTopView){
            case 0:btnAns1.setVisibility(View.INVISIBLE);
                break;
            case 1:btnAns2.setVisibility(View.INVISIBLE);
                break;
            case 2:btnAns3.setVisibility(View.INVISIBLE);
                break;
            case 3:btnAns4.setVisibility(View.INVISIBLE);
                break;
            case 4:btnAns5.setVisibility(View.INVISIBLE);
                break;
            case 5:btnAns6.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Behaves as the system back button.
     */
    public void clickBack(View v){
        super.onBackPressed();
    }

    /**
     * Releases the three players created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mpSuccess.release();
        mpFail.release();
        popBalloon.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle button activities
        // The toolbar up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();

        }
        // The home item still passes on to the superclass after finish.
        return super.onOptionsItemSelected(item);
    }
}
