package com.app.dhartiparivar;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreenAcrivity extends AppCompatActivity {
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);


        // Waits 3000 ms, and the ticks every second do nothing. finish() removes the splash, so
        // Back does not return to it. Closing the splash before then cancels the wait.
        timer = new CountDownTimer(3000, 1000){

        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            Intent intent = new Intent(SplashScreenAcrivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }.start();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
