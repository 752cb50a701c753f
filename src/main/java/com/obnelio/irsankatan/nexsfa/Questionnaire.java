/*
 * Groups the option rows of one documentNumber into pages, one per question, in the order the
 * cursor first meets each question. It then builds a fragment per page and, on Save, writes each
 * fragment's chosen options to AnswerDB. pages and keys share indexes, so the answers of page i
 * are stored under the qrID and questionID in keys at i.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One questionnaire of QuestionnaireDB, opened from FirstActivity with its documentNumber: a page
 * per question, FragmentL for a single choice and FragmentCL for a multiple choice (questionType
 * "CL"). Save puts the chosen option IDs into AnswerDB, one row per option, where FirstActivity's
 * Save uploads them, and counts the filling in the "documentCounter" preferences FirstActivity shows
 * on a long press.
 */
public class Questionnaire extends AppCompatActivity {

    /**
     * Received from the opening Intent. It selects the questions, keys the saved answers and names
     * the preferences counter.
     */
    private String documentNumber;
    private final List<Fragment> pages = new ArrayList<>();
    /** qrID and questionID of each page. */
    private final List<int[]> keys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questionnaire);
        documentNumber = getIntent().getStringExtra("documentNumber");

        // Each row is one option; the options of a question share its qrID and questionID.
        LinkedHashMap<String, Integer> pageOf = new LinkedHashMap<>();
        // Parallel to keys and indexed by page. Each entry holds the question text and its
        // questionType.
        List<String[]> questions = new ArrayList<>();
        // Option IDs and option texts of each page, in the same order, so index k in both lists is
        // the same option.
        List<ArrayList<Integer>> optionIds = new ArrayList<>();
        List<ArrayList<String>> options = new ArrayList<>();
        QuestionnaireDBAdapter dbHelper = new QuestionnaireDBAdapter(this);
        dbHelper.open();
        Cursor cursor = dbHelper.fetchQuestionnaireByDocNumber(documentNumber);
        // The first pass reads the cursor's current row before any moveToNext. Each moveToNext
        // then advances until it returns false, and with zero rows the body never runs.
        for (boolean row = cursor.getCount() > 0; row; row = cursor.moveToNext()) {
            int qrID = cursor.getInt(cursor.getColumnIndexOrThrow(QuestionnaireDBAdapter.KEY_qrID));
            int questionID = cursor.getInt(cursor.getColumnIndexOrThrow(QuestionnaireDBAdapter.KEY_questionID));
            // Joining with "|" keeps pairs such as 1 and 23 apart from 12 and 3.
            Integer page = pageOf.get(qrID + "|" + questionID);
            // Only the first row of a question creates its page. The subject text is rewritten at
            // each new question, so the last one written is shown.
            if (page == null) {
                page = questions.size();
                pageOf.put(qrID + "|" + questionID, page);
                keys.add(new int[]{qrID, questionID});
                questions.add(new String[]{cursor.getString(cursor.getColumnIndexOrThrow(QuestionnaireDBAdapter.KEY_question)),
                        cursor.getString(cursor.getColumnIndexOrThrow(QuestionnaireDBAdapter.KEY_questionType))});
                optionIds.add(new ArrayList<Integer>());
                options.add(new ArrayList<String>());
                ((TextView) findViewById(R.id.txt_questionnaire_subject)).setText(documentNumber + " | "
                        + cursor.getString(cursor.getColumnIndexOrThrow(QuestionnaireDBAdapter.KEY_subject)));
            }
            // Options are appended in cursor order, which is the order passed to the fragment.
            optionIds.get(page).add(cursor.getInt(cursor.getColumnIndexOrThrow(QuestionnaireDBAdapter.KEY_optionID)));
            options.get(page).add(cursor.getString(cursor.getColumnIndexOrThrow(QuestionnaireDBAdapter.KEY_option)));
        }
        cursor.close();
        dbHelper.close();

        for (int i = 0; i < questions.size(); i++) {
            // Any questionType other than "CL", null included, becomes a single-choice FragmentL.
            // The constant on the left of equals keeps a null type from throwing.
            pages.add("CL".equals(questions.get(i)[1])
                    ? FragmentCL.newInstance(questions.get(i)[0], this, optionIds.get(i), options.get(i))
                    : FragmentL.newInstance(questions.get(i)[0], this, optionIds.get(i), options.get(i)));
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager_questionnaire);
        // Every page stays alive, so every answer can be read on Save.
        pager.setOffscreenPageLimit(Math.max(1, pages.size()));
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });

        findViewById(R.id.btn_questionnaire_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAnswer();
            }
        });
    }

    private void saveAnswer() {
        AnswerDBAdapter dbHelperA = new AnswerDBAdapter(this);
        dbHelperA.open();
        for (int i = 0; i < pages.size(); i++) {
            List<String> chosen = new ArrayList<>();
            // FragmentL gives one option ID as a string; a null answer means the page writes
            // nothing.
            if (pages.get(i) instanceof FragmentL) {
                if (((FragmentL) pages.get(i)).getAnswer() != null) chosen.add(((FragmentL) pages.get(i)).getAnswer());
            } else if (((FragmentCL) pages.get(i)).getAnswer() != null) {
                // FragmentCL gives a collection of Integer option IDs, turned into strings so both
                // kinds are stored alike.
                for (Integer optionId : ((FragmentCL) pages.get(i)).getAnswer()) chosen.add("" + optionId);
            }
            for (String answer : chosen) {
                // Each chosen option becomes its own row carrying the page's qrID and questionID.
                dbHelperA.insertAnswer(documentNumber, keys.get(i)[0], keys.get(i)[1], answer);
            }
        }
        dbHelperA.close();

        SharedPreferences pref = getSharedPreferences("documentCounter", 0);
        // The counter per documentNumber starts from 0, so the first save stores 1.
        pref.edit().putInt(documentNumber, pref.getInt(documentNumber, 0) + 1).apply();
        Toast.makeText(this, "Answer saved", Toast.LENGTH_SHORT).show();
        // Closing returns to the screen that opened the questionnaire.
        finish();
    }
}
