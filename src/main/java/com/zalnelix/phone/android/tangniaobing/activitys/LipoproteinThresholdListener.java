/*
 * Reacts to the sex radio group of EvaluateActivity by rewriting the text of its two lipoprotein
 * answers to the cutoff for that sex. It reads femaleRadio, maleRadio, lipoproteinAboveRadio and
 * lipoproteinBelowRadio from the activity, so those must be set before any check change arrives.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.widget.RadioGroup;

/**
 * Switches the lipoprotein answer labels between the female threshold (50 mg/dl) and the male
 * threshold (40 mg/dl).
 */
class LipoproteinThresholdListener implements RadioGroup.OnCheckedChangeListener
{
    final EvaluateActivity activity;

    LipoproteinThresholdListener(EvaluateActivity activity)
    {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The checked id is compared with the ids of the activity's radios; a check on any other
        // button changes nothing.
        if (checkedId == this.activity.femaleRadio.getId())
        {
            this.activity.lipoproteinAboveRadio.setText("大于50mg/dl");
            this.activity.lipoproteinBelowRadio.setText("小于等于50mg/dl");
            // Only the labels change. Whichever lipoprotein answer was already checked stays
            // checked.
            if (this.activity.lipoproteinAboveRadio.isChecked())
                this.activity.lipoproteinAboveRadio.setChecked(true);
            else if (this.activity.lipoproteinBelowRadio.isChecked())
                this.activity.lipoproteinBelowRadio.setChecked(true);
        }
        else if (checkedId == this.activity.maleRadio.getId())
        {
            // Same as the female branch, with 40 in place of 50.
            this.activity.lipoproteinAboveRadio.setText("大于40mg/dl");
            this.activity.lipoproteinBelowRadio.setText("小于等于40mg/dl");
            if (this.activity.lipoproteinAboveRadio.isChecked())
                this.activity.lipoproteinAboveRadio.setChecked(true);
            else if (this.activity.lipoproteinBelowRadio.isChecked())
                this.activity.lipoproteinBelowRadio.setChecked(true);
        }
    }
}
