/*
 * Home menu whose click handlers start the game screens: four pass ArrangeTheNumber a mode string
 * in the "activityClicked" extra, one starts Lesson1 with no extras, and one opens a web page.
 */
package com.evlelor.nursery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    public void onclickSimilarNo(View v){
        Intent intent = new Intent(getApplicationContext(), Lesson1.class);
        startActivity(intent);
    }

    /**
     * The four mode strings must match exactly those compared in ArrangeTheNumber.onCreate, where
     * an unrecognised one is played as fill-in-the-blank.
     */
    public void onClickAscending(View v){
        Intent intent = new Intent(getApplicationContext(), ArrangeTheNumber.class);
        Bundle bundle = new Bundle();
        bundle.putString("activityClicked", "ascending");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onClickDescending(View v){
        Intent intent = new Intent(getApplicationContext(), ArrangeTheNumber.class);
        Bundle bundle = new Bundle();
        bundle.putString("activityClicked", "descending");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onClickFillInBlank(View v){
        Intent intent = new Intent(getApplicationContext(), ArrangeTheNumber.class);
        Bundle bundle = new Bundle();
        bundle.putString("activityClicked", "fillInTheBlank");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onClickRandom(View v){
        Intent intent = new Intent(getApplicationContext(), ArrangeTheNumber.class);
        Bundle bundle = new Bundle();
        bundle.putString("activityClicked", "random");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * ACTION_VIEW lets the system pick the app for the address; startActivity throws
     * ActivityNotFoundException if no app handles it.
     */
    public void openMoreApps(View v){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        startActivity(intent);
    }
}
