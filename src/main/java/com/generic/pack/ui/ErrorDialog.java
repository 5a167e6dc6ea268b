package com.generic.pack.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.generic.pack.R;

/**
 * Dialog-styled screen started for result by SkillUtils.showDialogError. The button answers
 * RESULT_BUTTON (retry) and back answers RESULT_BACK (close).
 */
public class ErrorDialog extends AppCompatActivity {
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_BUTTON = "button";
    /**
     * A drawable resource id; -1 shows no icon.
     */
    public static final String EXTRA_ICON = "icon";
    public static final int RESULT_BACK = 51;
    public static final int RESULT_BUTTON = 52;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_dialog);
        // Callers only handle the two results above, so a touch outside does not close it.
        setFinishOnTouchOutside(false);

        ((TextView) findViewById(R.id.error_dialog_text)).setText(getIntent().getStringExtra(EXTRA_TEXT));
        int icon = getIntent().getIntExtra(EXTRA_ICON, -1);
        ImageView iconView = (ImageView) findViewById(R.id.error_dialog_icon);
        if (icon == -1) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(icon);
        }
        Button button = (Button) findViewById(R.id.error_dialog_btn);
        button.setText(getIntent().getStringExtra(EXTRA_BUTTON));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_BUTTON);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_BACK);
        finish();
    }
}
