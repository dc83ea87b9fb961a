package com.app.dhartiparivar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen that the splash opens: one control for each list screen, labelled with that
 * screen's title.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        opens(R.id.btn_members, MemebersListActivity.class);
        opens(R.id.btn_business_members, BusinessMemebersListActivity.class);
        opens(R.id.btn_matrimony, MatrimonyActivity.class);
        opens(R.id.btn_business, BusinessActivity.class);
    }

    private void opens(int control, final Class<?> screen) {
        findViewById(control).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
