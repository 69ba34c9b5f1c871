package apps.dgcodes.lib.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Clase base para las actividades
 */

public class BaseActivity extends AppCompatActivity
{
}
