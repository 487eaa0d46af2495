package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

/**
 * Validates the answers in order: sex, height and weight, history, lipoprotein, triglyceride,
 * blood pressure. The first one missing is reported, and only a complete form opens
 * ResultActivity.
 */
class SubmitEvaluationListener implements View.OnClickListener
{
    final EvaluateActivity activity;

    SubmitEvaluationListener(EvaluateActivity paramDiabetesEvaluateActivity)
    {
        this.activity = paramDiabetesEvaluateActivity;
    }

    public void onClick(View paramView)
    {
        // Each submit counts its points afresh.
        this.activity.score = 0;
        if ((this.activity.maleRadio.isChecked()) || (this.activity.femaleRadio.isChecked()))
        {
            if ((this.activity.heightInput.getText().length() > 0) && (this.activity.weightInput.getText().length() > 0))
            {
                Double d1 = EvaluateActivity.parseNumber(this.activity.heightInput.getText().toString());
                Double d2 = EvaluateActivity.parseNumber(this.activity.weightInput.getText().toString());
                // Height must be within 73–300 and weight within 25–283, bounds inclusive. Values
                // outside these ranges get the same message as empty fields.
                if ((d1.doubleValue() < 73.0D) || (d1.doubleValue() > 300.0D) || (d2.doubleValue() < 25.0D) || (d2.doubleValue() > 283.0D))
                    this.activity.showMessage("请输入正确的身高和体重");
                else
                {
                    // each risk answer adds its points to the score
                    int i = this.activity.bmiScore(d1, d2);
                    this.activity.score = this.activity.addScore(i);
                    this.activity.weight = d2.doubleValue();
                    this.activity.height = d1.doubleValue();
                    if ((this.activity.historyYesRadio.isChecked()) || (this.activity.historyNoRadio.isChecked()))
                    {
                        // Points per risk answer: history yes 3, lipoprotein at or below the
                        // threshold 5, high triglyceride 3, high blood pressure 2. All four
                        // together add 13 on top of the BMI score.
                        if (this.activity.historyYesRadio.isChecked())
                            this.activity.score = this.activity.addScore(3);
                        if ((this.activity.lipoproteinAboveRadio.isChecked()) || (this.activity.lipoproteinBelowRadio.isChecked()))
                        {
                            if (this.activity.lipoproteinBelowRadio.isChecked())
                                this.activity.score = this.activity.addScore(5);
                            if ((this.activity.triglycerideHighRadio.isChecked()) || (this.activity.triglycerideNormalRadio.isChecked()))
                            {
                                if (this.activity.triglycerideHighRadio.isChecked())
                                    this.activity.score = this.activity.addScore(3);
                                if ((this.activity.bloodPressureHighRadio.isChecked()) || (this.activity.bloodPressureNormalRadio.isChecked()))
                                {
                                    if (this.activity.bloodPressureHighRadio.isChecked())
                                        this.activity.score = this.activity.addScore(2);
                                    Intent localIntent = new Intent(this.activity, ResultActivity.class);
                                    // ResultActivity receives the accumulated score together with
                                    // the validated weight and height.
                                    localIntent.putExtra("score", this.activity.score);
                                    localIntent.putExtra("weight", this.activity.weight);
                                    localIntent.putExtra("height", this.activity.height);
                                    this.activity.startActivity(localIntent);
                                    // Finishing means Back from the result does not return to the
                                    // filled-in form.
                                    this.activity.finish();
                                }
                                else
                                {
                                    this.activity.showMessage("请选择血压值");
                                }
                            }
                            else
                            {
                                this.activity.showMessage("请选择甘油三酯");
                            }
                        }
                        else
                        {
                            this.activity.showMessage("请选择脂蛋白");
                        }
                    }
                    else
                        this.activity.showMessage("请选择患病史");
                }
            }
            else
            {
                this.activity.showMessage("请输入正确的身高和体重");
            }
        }
        else
        {
            this.activity.showMessage("请选择性别");
        }
    }
}
