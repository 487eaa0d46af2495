/*
 * Closes the DysphoriaQuestions activity on click and drops its current score and question
 * position without showing a result.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

class DysphoriaQuestionsFinishListener implements View.OnClickListener {
    final DysphoriaQuestions activity;

    DysphoriaQuestionsFinishListener(DysphoriaQuestions activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
