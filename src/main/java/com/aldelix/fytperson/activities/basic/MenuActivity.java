/*
 * Empty subclass that inherits all of its behaviour from BasicActivity.
 */
package com.aldelix.fytperson.activities.basic;

import android.view.View;

public class MenuActivity extends BasicActivity implements View.OnClickListener {

}
