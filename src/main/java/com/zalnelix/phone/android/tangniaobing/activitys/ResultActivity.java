/*
 * Shows the result of a diabetes risk test from the score, weight, height and checkout extras. It
 * rotates a gauge pointer for the score and fills a comment template with derived weights and a
 * grade. It then shows either the warning section or the check and suggestion sections, and lets
 * the user save the result to the "tangniaobing" SharedPreferences. onCreate must read the extras
 * and stored counters before calling initViews, because initViews reads score, checkout, height
 * and weight. saveButton is assigned only after initViews, so saveRecord depends on onCreate
 * having finished.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.ResourceIdResolver;

import java.text.DecimalFormat;
import java.util.Date;

public class ResultActivity extends Activity {
    /**
     * Comes from the "score" extra and is -2 when that extra is missing. A score of -1 leaves the
     * pointer frame untouched. In checkout mode adjustScore may rewrite it, and saveRecord sets it
     * to 0.
     */
    private int score;
    private String lowComment;
    private String midComment;
    private String placeholderText;
    private ImageView indicatorView;
    private RelativeLayout frameLayout;
    protected SharedPreferences preferences;
    private SharedPreferences historyPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Count of saved records, loaded from the "n" preference. Each saveRecord increments it, and
     * the saved record's keys are derived from the new value.
     */
    private int recordIndex = 0;
    /**
     * Preference key for a record's score, set to recordIndex + 1000. It is also persisted under
     * "s".
     */
    private int scoreKey = 0;
    /**
     * Preference key for a record's comment text, set to recordIndex + 2000.
     */
    private int commentKey = 0;
    private Double weight;
    private Double height;
    private TextView warningText;
    private EditText inputText;
    private TextView commentText;
    private Button saveButton;
    private TextView suggestText;
    private TextView checkProjectText;
    /**
     * When true, initViews maps the score through adjustScore and hides the pointer frame, and
     * saveRecord stores a score of 0.
     */
    private boolean checkout;
    private TextView pointerText;
    private LinearLayout checkProjectLayout;
    private LinearLayout suggestLayout;
    private LinearLayout warningLayout;
    private LinearLayout contentLayout;
    private ImageView logoView;
    private ImageView pointerView;
    private LinearLayout emptyLayout;

    private String _formatDegree(Double degree) {
        DecimalFormat format = new DecimalFormat("##0.00");
        return format.format(degree);
    }

    /**
     * Placeholders *A* and *H* get the weight at 24·height²/10000, *B* and *I* get the amount
     * above it, and *F* gets the raw score. For height 170 and weight 80, the first is 69.36 and
     * the second is 10.64, each formatted to two decimals.
     */
    private String fillComment(Double height, Double weight, String comment) {
        int grade = 0;
        Double normalWeight = 24*height*height/10000;
        Double fatWeight = weight - (24*height*height)/10000;
        comment = comment.replace("*A*", _formatDegree(normalWeight));
        comment = comment.replace("*B*", _formatDegree(fatWeight));
        comment = comment.replace("*F*", score+"");

        // Lookup table for scores 11 to 24; both 11 and 12 give 4. For example, a score of 16 puts
        // "9" into *G*.
        if(score > 10) {
            if(score == 11) {
                grade = 4;
            } else if(score == 12) {
                grade = 4;
            } else if(score == 13) {
                grade = 5;
            } else if(score == 14) {
                grade = 6;
            } else if(score == 15) {
                grade = 7;
            } else if(score == 16) {
                grade = 9;
            } else if(score == 17) {
                grade = 11;
            } else if(score == 18) {
                grade = 13;
            } else if(score == 19) {
                grade = 15;
            } else if(score == 20) {
                grade = 18;
            } else if(score == 21) {
                grade = 21;
            } else if(score == 22) {
                grade = 25;
            } else if(score == 23) {
                grade = 29;
            } else if(score == 24) {
                grade = 33;
            }
        }

        // Scores outside the table use fixed text instead of a number. Up to 10 gives "小于3", and
        // 25 or more gives "大于35".
        if(score <= 10) {
            comment = comment.replace("*G*", "小于3");
        } else if(score >= 25) {
            comment = comment.replace("*G*", "大于35");
        } else {
            comment = comment.replace("*G*", grade+"");
        }
        comment = comment.replace("*H*", _formatDegree(normalWeight));
        comment = comment.replace("*I*", _formatDegree(fatWeight));
        return comment;
    }

    /**
     * Converts a score to a pointer angle in degrees. Scores 1–13 scale by 1.38 (13 → 17.94),
     * 14–16 give 30, 42 and 54, and 17–18 give 72 and 90. Negative scores and scores above 18
     * match no branch, so the pointer is not drawn.
     */
    private void movePointer(int k) {
        if(k==0) {
            paintNumber(0);
        } else if (k>0 && k<=13) {
            paintNumber(k*1.38F);
        } else if(13<k && k<=16) {
            paintNumber((k-13)*12+18);
        } else if(16<k && k<=18) {
            paintNumber((k-16)*18+54);
        }
    }

    private void initViews() {
        ImageButton reloadButton = (ImageButton)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "main_reload"));
        reloadButton.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(new ResultCloseClickListener(this));
        emptyLayout = (LinearLayout)findViewById(R.id.data_load_error);
        emptyLayout.setVisibility(View.GONE);
        contentLayout = (LinearLayout)findViewById(R.id.content_layout);
        contentLayout.setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.disclaimder_info)).setOnClickListener(new ResultToggleClickListener(this));
        ImageView qqShareView = (ImageView)findViewById(R.id.share_qq);
        ImageView wechatFriendShareView = (ImageView)findViewById(R.id.share_wechat_friend);
        ImageView wechatTimelineShareView = (ImageView)findViewById(R.id.share_wechat_timeline);
        ImageView weiboShareView = (ImageView)findViewById(R.id.share_weibo);
        ImageView otherShareView = (ImageView)findViewById(R.id.share_other);
        ResultShareClickListener shareClickListener = new ResultShareClickListener(this);
        qqShareView.setOnClickListener(shareClickListener);
        wechatFriendShareView.setOnClickListener(shareClickListener);
        wechatTimelineShareView.setOnClickListener(shareClickListener);
        weiboShareView.setOnClickListener(shareClickListener);
        otherShareView.setOnClickListener(shareClickListener);
        TextView titleView = (TextView)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "title_txt"));
        titleView.setText(getResources().getString(ResourceIdResolver.getResourceId(getApplicationContext(), "string", "evaluation_title")));
        frameLayout = (RelativeLayout)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "result_framelayout"));
        pointerView = (ImageView)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "result_zhizhen"));
        pointerText = (TextView)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "result_tv_zhizhen"));
        commentText = (TextView)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "result_comment_content"));
        suggestText = (TextView)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "result_suggest_content"));
        checkProjectText = (TextView)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "result_checkProject_content"));
        warningText = (TextView)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "result_waring_content"));
        warningLayout = (LinearLayout)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "result_waring"));
        checkProjectLayout = (LinearLayout)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "result_checkProject"));
        suggestLayout = (LinearLayout)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "result_suggest"));
        lowComment = getResources().getString(ResourceIdResolver.getResourceId(getApplicationContext(), "string", "comment_low"));
        midComment = getResources().getString(ResourceIdResolver.getResourceId(getApplicationContext(), "string", "comment_mid_heigh"));
        String suggest = getResources().getString(ResourceIdResolver.getResourceId(getApplicationContext(), "string", "suggest_content"));
        String check = getResources().getString(ResourceIdResolver.getResourceId(getApplicationContext(), "string", "check_content"));
        String waring = getResources().getString(ResourceIdResolver.getResourceId(getApplicationContext(), "string", "waring_content"));
        // Checkout runs adjustScore before the template is chosen below, so the adjusted score
        // decides which comment appears. The pointer is never moved in this mode.
        if(checkout) {
            adjustScore(score);
            frameLayout.setVisibility(View.GONE);
        } else if(score != -1) {
            movePointer(score);
            frameLayout.setVisibility(View.VISIBLE);
        }

        // A score of 13 or less uses the low template with the warning section. Higher scores use
        // the mid/high template with the check and suggestion sections.
        if(score <= 13) {
            lowComment = fillComment(height, weight, lowComment);
            commentText.setText(lowComment);
            warningLayout.setVisibility(View.VISIBLE);
            warningText.setText(waring);
            checkProjectLayout.setVisibility(View.GONE);
            suggestLayout.setVisibility(View.GONE);
        } else {
            midComment = fillComment(height, weight, midComment);
            // Only a score of 20 strips that literal sentence from the filled text. In checkout
            // mode this is reached when the original score was 1.
            if(score == 20) {
                commentText.setText(midComment.replace("得分为20分，几率为18%，", ""));
            } else {
                commentText.setText(midComment);
            }
            warningLayout.setVisibility(View.GONE);
            checkProjectLayout.setVisibility(View.VISIBLE);
            suggestLayout.setVisibility(View.VISIBLE);
        }
        suggestText.setText(suggest);
        checkProjectText.setText(check);
    }

    /**
     * The label is the angle scaled so that 180 degrees reads 1000. For example, 90 degrees shows
     * "500.00K" and 18 degrees shows "100.00K".
     */
    private void paintNumber(float degree) {
        rotate(degree);
        String s = formatFloat(degree*1000/180);
        pointerText.setText((new StringBuilder(String.valueOf(s))).append("K").toString());
    }

    /**
     * Reads and writes the field, not the parameter. A score of 0 becomes 10, 1 becomes 20, and
     * any other value is left unchanged.
     */
    private void adjustScore(int score) {
        if(this.score == 0) {
            this.score = 10;
        } else if(this.score == 1) {
            this.score = 20;
        }
    }

    private String formatFloat(float f) {
        DecimalFormat format = new DecimalFormat("##0.00");
        return format.format(f);
    }

    private void rotate(float f) {
        // Each call animates from 0 to the target angle over two seconds. The pivot sits at 98% of
        // the view's width and half its height, and fillAfter keeps the pointer at its final
        // angle.
        RotateAnimation animation = new RotateAnimation(0.0F, f, Animation.RELATIVE_TO_SELF, 0.98F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(2000L);
        animation.setFillAfter(true);
        pointerView.startAnimation(animation);
    }

    /**
     * The first save with "n" at 0 writes the comment under "2001", the date under "1", "1" under
     * the date string, and the score under "1001". It then sets "n" to 1 and "s" to 1001.
     * Afterwards the button stops responding, so each visit saves at most once.
     */
    public void saveRecord() {
        recordIndex++;
        scoreKey = recordIndex+1000;
        commentKey = recordIndex+2000;
        String date = new Date().toLocaleString();
        String commentKeyName = (new StringBuilder()).append(commentKey).append("").toString();
        String keyName = (new StringBuilder()).append(score).append("").toString();
        editor.putString(commentKeyName, commentText.getText().toString());
        keyName = (new StringBuilder()).append(recordIndex).append("").toString();
        editor.putString(keyName, date);
        editor.putString(date, (new StringBuilder()).append(recordIndex).append("").toString());
        // In checkout mode the score is cleared before it is stored. This also changes the field
        // for the rest of the activity's life.
        if(checkout) {
            score = 0;
        }
        keyName = (new StringBuilder()).append(scoreKey).append("").toString();
        editor.putInt(keyName, score);
        editor.putInt("n", recordIndex);
        editor.putInt("s", scoreKey);
        // commit writes synchronously, so the counters are on disk before the toast appears.
        editor.commit();
        Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
        saveButton.setClickable(false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIdResolver.getResourceId(getApplicationContext(), "layout", "result"));
        // The record counters and the editor both use this same preferences file, so saved records
        // and the next recordIndex stay consistent.
        SharedPreferences sharedPreferences = getSharedPreferences("tangniaobing", MODE_PRIVATE);
        recordIndex = sharedPreferences.getInt("n", 0);
        scoreKey = sharedPreferences.getInt("s", 1000);
        Intent intent = getIntent();
        checkout = intent.getBooleanExtra("checkout", false);
        score = intent.getIntExtra("score", -2);
        historyPreferences = getSharedPreferences("tangniaobing", MODE_PRIVATE);
        editor = historyPreferences.edit();
        Log.i("12345", (new StringBuilder()).append(score).append("").toString());
        weight = intent.getDoubleExtra("weight", -1.00D);
        height = intent.getDoubleExtra("height", -1.00D);
        Log.i("111111111", weight+"");
        Log.i("222222222", height+"");
        initViews();
        // The save button is looked up after initViews, which does not touch it.
        saveButton = (Button)findViewById(R.id.result_bottomlayout_but_save);
        saveButton.setOnClickListener(new ResultActionClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still passed to the
        // superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
