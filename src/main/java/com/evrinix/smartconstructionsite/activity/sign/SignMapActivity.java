/*
 * Screen that only gives the activity_sign_map layout to the base activity; it reads no intent
 * extras and sets up no views.
 */
package com.evrinix.smartconstructionsite.activity.sign;

import android.content.Intent;

import com.dalvato.library.base.BaseActivity;
import com.evrinix.smartconstructionsite.R;

public class SignMapActivity extends BaseActivity {
    @Override
    protected int setActivityLayout() {
        return R.layout.activity_sign_map;
    }

    @Override
    protected void initExtras(Intent bundle) {

    }

    @Override
    protected void initView() {

    }
}
