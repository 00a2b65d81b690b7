/*
 * Builds the first screen of a two-step flow from activity_enhance1. Back simply finishes it.
 * Start launches Enhance2Activity and then finishes this one, so pressing back on the next screen
 * skips past it.
 */
package com.zaldelor.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zaldelor.R;

/**
 * WIFI增强的开始页: the start button opens Enhance2Activity and closes this one.
 */
public class Enhance1Activity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enhance1);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Enhance1Activity.this, Enhance2Activity.class));
                // Called after startActivity so this screen is dropped from the back stack.
                finish();
            }
        });
    }
}
