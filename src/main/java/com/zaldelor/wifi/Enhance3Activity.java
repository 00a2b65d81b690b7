/*
 * Shows a closing screen with a random number from 4 to 10 and a control that finishes the
 * activity.
 */
package com.zaldelor.wifi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.R;

public class Enhance3Activity extends FragmentActivity {
    private TextView tv_s;
    private TextView tv_finishi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enhance3);
        tv_s= (TextView) findViewById(R.id.tv_s);
        tv_finishi= (TextView) findViewById(R.id.tv_finishi);
        // Math.random() is in [0,1), so 4 + r*7 truncates to 4 through 10; r = 0.5 gives 7.5,
        // shown as 7.
        int ss= (int) (4+Math.random()*7);
        tv_s.setText(String.valueOf(ss));

        tv_finishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
