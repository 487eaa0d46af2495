/*
 * Handles one answer click in the DysphoriaQuestions quiz. It adds to the activity's score, moves
 * questionIndex forward, and after the twentieth answer starts DysphoriaResult with the total and
 * the uid, then closes the quiz.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DysphoriaQuestionsAnswerListener implements View.OnClickListener {
    final DysphoriaQuestions activity;

    DysphoriaQuestionsAnswerListener(DysphoriaQuestions activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first 15 questions add 1 point, the remaining ones add 4.
        if (activity.questionIndex < 15) {
            activity.score += 1;
        } else {
            activity.score += 4;
        }
        activity.questionIndex = activity.questionIndex + 1;
        // After the twentieth click the index is 20; twenty answers through this listener total 15
        // × 1 + 5 × 4 = 35, sent under the key nb.
        if (activity.questionIndex >= 20) {
            Intent toDysphoriaResultIntent = new Intent();
            toDysphoriaResultIntent.setClass(activity, DysphoriaResult.class);
            Bundle data = new Bundle();
            data.putInt("nb", activity.score);
            data.putString("uid", activity.uid);
            toDysphoriaResultIntent.putExtras(data);
            activity.startActivity(toDysphoriaResultIntent);
            // The quiz closes after the result starts, so Back from the result does not return to
            // it.
            activity.finish();
        } else {
            // questions must hold at least 20 entries, because indexes up to 19 are shown.
            activity.questionText.setText(activity.questions[activity.questionIndex]);
        }
    }
}
