/*
 * Hands a click to DysphoriaQuestions.showRestartDialog, so the quiz is only reset if the user
 * confirms in that dialog.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

class DysphoriaQuestionsRestartListener implements View.OnClickListener {
    final DysphoriaQuestions activity;

    DysphoriaQuestionsRestartListener(DysphoriaQuestions activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRestartDialog();
    }
}
