/*
 * Shows the business detail layout as its own screen, with no data bound to it.
 */
package com.app.dhartiparivar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

class BusinessDetailActivity extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
    }
}
