/*
 * Runs the risk test for people without a lab report. submit checks sex, height and weight,
 * history, and blood pressure in turn, stopping at the first bad answer with a toast. It then sums
 * the points and hands ResultActivity a 0 or 1 score along with the weight and height. Parsing and
 * BMI points come from EvaluateActivity's static helpers, so both forms score BMI alike.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;

/**
 * 无报告风险测试: the questions of the lab form that need no report (sex, height, weight, parents'
 * diabetes, blood pressure) with the same points: BMI 0, 2 or 5, history 3, high blood pressure 2.
 * Without the lab values the most these reach is 10, so the plainest split is half of that: 5 or
 * more (obesity alone, or two of the other risks) is high (score 1), less is low (score 0).
 */
public class EvaluateNoCheckoutActivity extends Activity {
    static final int HIGH_RISK_POINTS = 5;

    RadioButton maleRadio;
    RadioButton femaleRadio;
    RadioButton historyYesRadio;
    RadioButton historyNoRadio;
    RadioButton bloodPressureHighRadio;
    RadioButton bloodPressureNormalRadio;
    EditText heightInput;
    EditText weightInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_no_checkout);
        ImageButton backButton = (ImageButton) findViewById(R.id.main_reload);
        backButton.setVisibility(View.VISIBLE);
        // The title's back button and the back key both use NoCheckoutNavigateListener.
        backButton.setOnClickListener(new NoCheckoutNavigateListener(this));
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.evaluation_title);
        maleRadio = (RadioButton) findViewById(R.id.sex_male);
        femaleRadio = (RadioButton) findViewById(R.id.sex_female);
        heightInput = (EditText) findViewById(R.id.height_input);
        weightInput = (EditText) findViewById(R.id.weight_input);
        historyYesRadio = (RadioButton) findViewById(R.id.history_yes);
        historyNoRadio = (RadioButton) findViewById(R.id.history_no);
        bloodPressureHighRadio = (RadioButton) findViewById(R.id.blood_pressure_high);
        bloodPressureNormalRadio = (RadioButton) findViewById(R.id.blood_pressure_normal);
        ((Button) findViewById(R.id.evaluate_submit)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Checks the answers in the lab form's order and opens the result with score 0 or 1. */
    void submit() {
        if (!maleRadio.isChecked() && !femaleRadio.isChecked()) {
            showMessage("请选择性别");
            return;
        }
        // Unparseable input becomes 0, which the range check below then rejects.
        Double height = EvaluateActivity.parseNumber(heightInput.getText().toString());
        Double weight = EvaluateActivity.parseNumber(weightInput.getText().toString());
        // Any height outside 73 to 300 or weight outside 25 to 283 is refused, which also keeps
        // bmiScore away from a zero height.
        if (height < 73 || height > 300 || weight < 25 || weight > 283) {
            showMessage("请输入正确的身高和体重");
            return;
        }
        if (!historyYesRadio.isChecked() && !historyNoRadio.isChecked()) {
            showMessage("请选择患病史");
            return;
        }
        if (!bloodPressureHighRadio.isChecked() && !bloodPressureNormalRadio.isChecked()) {
            showMessage("请选择血压值");
            return;
        }
        // Example: 170 cm and 80 kg give a BMI of about 27.7, so 2 points. A yes on history adds 3
        // for a total of 5, which meets HIGH_RISK_POINTS and sends score 1. With no history and
        // normal pressure the total stays 2 and the score is 0.
        int points = EvaluateActivity.bmiScore(height, weight);
        if (historyYesRadio.isChecked()) {
            points += 3;
        }
        if (bloodPressureHighRadio.isChecked()) {
            points += 2;
        }
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("checkout", true);
        intent.putExtra("score", points >= HIGH_RISK_POINTS ? 1 : 0);
        // The boxed Double values are unwrapped so they travel as primitive double extras.
        intent.putExtra("weight", weight.doubleValue());
        intent.putExtra("height", height.doubleValue());
        startActivity(intent);
        // finish removes the form from the back stack, so leaving the result does not return to
        // these answers.
        finish();
    }

    void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new NoCheckoutNavigateListener(this).onClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
