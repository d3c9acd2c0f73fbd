/*
 * Shows three buttons bound through ButterKnife: two open FabuActivity and
 * EditReleasedHouseActivity, and the third restarts GPS through LocationManager by stopping it and
 * then starting it.
 */
package com.manager.activity;

import cn.ixrelia.fytpersonal.activity.EditReleasedHouseActivity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.map.LocationManager;
import com.manager.R;

public class TestActivity extends AppCompatActivity
{

    @OnClick(R.id.btn1)
    void jump1()
    {
        startActivity(new Intent(this, FabuActivity.class));
    }
    @OnClick(R.id.btn2)
    void jump2()
    {
        startActivity(new Intent(this, EditReleasedHouseActivity.class));
    }

    @OnClick(R.id.btn3)
    void jump3()
    {
        LocationManager.getInstance(this).stopGPS();
        LocationManager.getInstance(this).startGPS();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // bind has to follow setContentView, because the binding looks up btn1 to btn3 in the
        // inflated layout.
        ButterKnife.bind(this);
    }
}
