/*
 * Handles the evaluation submit button. It checks the EvaluateActivity form one question at a time
 * and shows a message at the first unanswered or invalid answer, which stops the submission. While
 * checking, it adds points to the activity's score. Once every question is answered, it starts
 * ResultActivity with the score, weight and height and finishes the form.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

class SubmitEvaluationListener implements View.OnClickListener
{
    final EvaluateActivity activity;

    SubmitEvaluationListener(EvaluateActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // Each submit counts its points afresh.
        this.activity.score = 0;
        // Gender must be chosen, but neither choice adds points.
        if ((this.activity.maleRadio.isChecked()) || (this.activity.femaleRadio.isChecked()))
        {
            // An empty height or weight field gets the same message as an out-of-range value.
            if ((this.activity.heightInput.getText().length() > 0) && (this.activity.weightInput.getText().length() > 0))
            {
                Double height = EvaluateActivity.parseNumber(this.activity.heightInput.getText().toString());
                Double weight = EvaluateActivity.parseNumber(this.activity.weightInput.getText().toString());
                // Accepted ranges are 73 to 300 for height and 25 to 283 for weight, both
                // inclusive. For example, 170 and 65 pass, but 72.9 is rejected.
                if ((height.doubleValue() < 73.0D) || (height.doubleValue() > 300.0D) || (weight.doubleValue() < 25.0D) || (weight.doubleValue() > 283.0D))
                    this.activity.showMessage("请输入正确的身高和体重");
                else
                {
                    // each risk answer adds its points to the score
                    int bmiPoints = this.activity.bmiScore(height, weight);
                    this.activity.score = this.activity.addScore(bmiPoints);
                    // Weight and height are stored on the activity before the later questions are
                    // checked, so they are kept even if a later check fails.
                    this.activity.weight = weight.doubleValue();
                    this.activity.height = height.doubleValue();
                    // Points are 3 for a yes on history, 5 for low lipoprotein, 3 for high
                    // triglyceride and 2 for high blood pressure. With 0 BMI points, a yes on
                    // history and high blood pressure, the score is 5.
                    if ((this.activity.historyYesRadio.isChecked()) || (this.activity.historyNoRadio.isChecked()))
                    {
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
                                    // ResultActivity gets the total under "score", "weight" and
                                    // "height".
                                    Intent intent = new Intent(this.activity, ResultActivity.class);
                                    intent.putExtra("score", this.activity.score);
                                    intent.putExtra("weight", this.activity.weight);
                                    intent.putExtra("height", this.activity.height);
                                    this.activity.startActivity(intent);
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
