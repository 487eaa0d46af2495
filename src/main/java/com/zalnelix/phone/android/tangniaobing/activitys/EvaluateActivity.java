/*
 * Builds the lab-form risk test. onCreate binds the radio buttons and inputs to fields,
 * LipoproteinThresholdListener watches the sex group, and SubmitEvaluationListener handles the
 * submit button; all of them hold this activity. parseNumber and bmiScore are static and are also
 * used by EvaluateNoCheckoutActivity. score, height and weight are plain fields that the listeners
 * can read and write.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;

/**
 * 有报告风险测试: sex, height, weight, parents' diabetes, HDL, triglycerides and blood pressure.
 * The points are those of the diabetes risk model whose chances ResultActivity tabulates.
 */
public class EvaluateActivity extends Activity {
    RadioButton maleRadio;
    RadioButton femaleRadio;
    RadioButton historyYesRadio;
    RadioButton historyNoRadio;
    RadioButton lipoproteinAboveRadio;
    RadioButton lipoproteinBelowRadio;
    RadioButton triglycerideHighRadio;
    RadioButton triglycerideNormalRadio;
    RadioButton bloodPressureHighRadio;
    RadioButton bloodPressureNormalRadio;
    EditText heightInput;
    EditText weightInput;
    /**
     * Points collected so far, starting at 0 for each new activity.
     */
    int score = 0;
    double weight;
    double height;

    /** The number typed, or 0 when it is not one. */
    static Double parseNumber(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return Double.valueOf(0);
        }
    }

    /** BMI below 25 gives 0 points, 25 to under 30 gives 2, 30 and over gives 5. */
    static int bmiScore(Double height, Double weight) {
        // Height is in centimetres: 170 gives 1.7 * 1.7 = 2.89, and 80 kg over that is about 27.7,
        // which scores 2. A height of 0 makes the quotient infinite and scores 5.
        double bmi = weight / (height / 100 * height / 100);
        if (bmi >= 30) {
            return 5;
        }
        return bmi >= 25 ? 2 : 0;
    }

    int addScore(int points) {
        // Returns score plus points without storing it; score changes only if the caller assigns
        // the result.
        return score + points;
    }

    void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate);
        ImageButton backButton = (ImageButton) findViewById(R.id.main_reload);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new NavigateToStartListener(this));
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.evaluation_title);
        maleRadio = (RadioButton) findViewById(R.id.sex_male);
        femaleRadio = (RadioButton) findViewById(R.id.sex_female);
        heightInput = (EditText) findViewById(R.id.height_input);
        weightInput = (EditText) findViewById(R.id.weight_input);
        historyYesRadio = (RadioButton) findViewById(R.id.history_yes);
        historyNoRadio = (RadioButton) findViewById(R.id.history_no);
        lipoproteinAboveRadio = (RadioButton) findViewById(R.id.lipoprotein_above);
        lipoproteinBelowRadio = (RadioButton) findViewById(R.id.lipoprotein_below);
        triglycerideHighRadio = (RadioButton) findViewById(R.id.triglyceride_high);
        triglycerideNormalRadio = (RadioButton) findViewById(R.id.triglyceride_normal);
        bloodPressureHighRadio = (RadioButton) findViewById(R.id.blood_pressure_high);
        bloodPressureNormalRadio = (RadioButton) findViewById(R.id.blood_pressure_normal);
        ((RadioGroup) findViewById(R.id.sex_group)).setOnCheckedChangeListener(new LipoproteinThresholdListener(this));
        ((Button) findViewById(R.id.evaluate_submit)).setOnClickListener(new SubmitEvaluationListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the same NavigateToStartListener as the title button, with a null
            // view, and returning true stops the default back handling.
            new NavigateToStartListener(this).onClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
