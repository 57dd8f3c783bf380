package d.d.a.a.h;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen of the splash: an AppCompatActivity.
 */
public class BaseAdActivity extends AppCompatActivity {
}
