package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The questionnaire's answers are kept in AnswerDB until the server takes them, then cleared. */
@RunWith(RobolectricTestRunner.class)
public class AnswerStoreTest {

    @Test
    public void answersAreKeptUntilDeleted() {
        AnswerDBAdapter answers = new AnswerDBAdapter(RuntimeEnvironment.getApplication()).open();
        answers.insertAnswer("Q-1", 1, 7, "Ya");
        answers.insertAnswer("Q-1", 1, 8, "Tidak");

        Cursor c = answers.fetchAllAnswers();
        assertEquals(2, c.getCount());
        c.close();

        answers.deleteAllAnswer();
        c = answers.fetchAllAnswers();
        assertEquals(0, c.getCount());
        c.close();
        answers.close();
    }
}
