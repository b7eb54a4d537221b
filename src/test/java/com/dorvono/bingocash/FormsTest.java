/*
 * Exercises the three form screens end to end against the test server. Each test clears the list
 * the server records for its endpoint and checks the field errors for bad input. It then submits
 * once with the network cut and once normally. submit only sets two fields and clicks, so what
 * follows it sees just the click's immediate effect. clickOffline and clickForToast wait for the
 * toast that the server's reply or failure produces.
 */
package com.dorvono.bingocash;

import static com.dorvono.bingocash.TestSupport.SERVER;
import static com.dorvono.bingocash.TestSupport.clickForToast;
import static com.dorvono.bingocash.TestSupport.build;
import static com.dorvono.bingocash.TestSupport.clickOffline;
import static com.dorvono.bingocash.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Buying points, adding a question and reporting, against the server. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    @Test
    public void buyChecksTheFormPostsOncePerDayAndToastsTheAnswer() throws Exception {
        // Cleared so buys.get(0) below is this test's post, not one left by an earlier test.
        List<Map<String, String>> buys = SERVER.posted("buy_add.php");
        buys.clear();
        PointbuyActivity buy = build(PointbuyActivity.class);
        // The label is built from the POINT 500 and BDT 10 extras that build puts on every intent.
        assertEquals(buy.getString(R.string.point_select1) + "500" + buy.getString(R.string.point_select2) + "10",
                ((TextView) buy.findViewById(R.id.point_rate_buy)).getText().toString());
        TextInputLayout number = buy.findViewById(R.id.text_input_number_buy);
        TextInputLayout amount = buy.findViewById(R.id.text_input_transection_buy);

        // Ten digits fail the number check. The next call, with eleven digits, passes it and fails
        // on the blank transaction field instead.
        submit(buy, R.id.transection_submit_buy, number, "0171234567", amount, "TX42");
        assertEquals(buy.getString(R.string.number_digit), number.getError().toString());
        submit(buy, R.id.transection_submit_buy, number, "01712345678", amount, " ");
        assertEquals(buy.getString(R.string.transection), amount.getError().toString());
        amount.getEditText().setText("TX42");
        // The offline failure must toast no_connection and leave the entered text in place for a
        // retry.
        clickOffline(buy, R.id.transection_submit_buy);
        assertEquals(buy.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("TX42", amount.getEditText().getText().toString());

        clickForToast(buy, R.id.transection_submit_buy);
        // Map equality means the body must hold exactly these six fields, with the rates taken
        // from the intent extras.
        assertEquals(Map.of("android_api", "1506", "android_number", "01712345678", "android_amount", "TX42",
                "android_id", "local", "android_point_rate", "500", "android_bdt_rate", "10"), buys.get(0));
        assertEquals("Request for 500 points from 01712345678 received", ShadowToast.getTextOfLatestToast());

        // After one accepted request, a further valid submit is answered at once with the done
        // string, matching the once-per-day rule in the test's name.
        submit(buy, R.id.transection_submit_buy, number, "01712345678", amount, "TX43");
        assertEquals(buy.getString(R.string.done), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The info dialog from the buy screen either dismisses itself or starts the report screen.
     */
    @Test
    public void buyInfoDialogClosesOrOpensReport() {
        PointbuyActivity buy = build(PointbuyActivity.class);
        buy.findViewById(R.id.report_btn_demoo).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.close_webbview_dialog).performClick();
        assertFalse(info.isShowing());

        buy.findViewById(R.id.report_btn_demoo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_webbview_dialog).performClick();
        // next reads the intent the dialog's send button started, so that button alone must have
        // opened ReportActivity.
        assertEquals(ReportActivity.class.getName(), next(buy));
    }

    @Test
    public void questionChecksTheFormPostsOncePerDayAndToastsTheAnswer() throws Exception {
        List<Map<String, String>> questions = SERVER.posted("add_ques.php");
        questions.clear();
        QuesaddActivity add = build(QuesaddActivity.class);
        TextInputLayout question = add.findViewById(R.id.question_editbox);
        TextInputLayout answer = add.findViewById(R.id.ans_edit_bos);

        // The question is checked first, so an empty question is flagged even though the answer is
        // filled.
        submit(add, R.id.quiz_btn_submit, question, "", answer, "Dhaka");
        assertEquals(add.getString(R.string.quwstion), question.getError().toString());
        submit(add, R.id.quiz_btn_submit, question, "Capital of Bangladesh?", answer, "");
        assertEquals(add.getString(R.string.answer), answer.getError().toString());
        answer.getEditText().setText("Dhaka");
        clickOffline(add, R.id.quiz_btn_submit);
        assertEquals(add.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("Dhaka", answer.getEditText().getText().toString());

        clickForToast(add, R.id.quiz_btn_submit);
        assertEquals("Capital of Bangladesh?", questions.get(0).get("android_ques_add"));
        assertEquals("Dhaka", questions.get(0).get("android_ans_add"));
        assertEquals("Question received: Capital of Bangladesh?", ShadowToast.getTextOfLatestToast());

        submit(add, R.id.quiz_btn_submit, question, "Another?", answer, "Yes");
        assertEquals(add.getString(R.string.done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportNeedsTextThenPostsItAndToastsTheAnswer() throws Exception {
        List<Map<String, String>> reports = SERVER.posted("report.php");
        reports.clear();
        ReportActivity report = build(ReportActivity.class);
        TextInputLayout box = report.findViewById(R.id.report_editbox);
        // A single space trims to empty, so the report box must show its error and nothing is
        // posted.
        box.getEditText().setText(" ");
        report.findViewById(R.id.report_btn_submit).performClick();
        assertEquals(report.getString(R.string.report), box.getError().toString());

        box.getEditText().setText("The chat does not load");
        clickOffline(report, R.id.report_btn_submit);
        assertEquals(report.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("The chat does not load", box.getEditText().getText().toString());
        clickForToast(report, R.id.report_btn_submit);
        // Exactly two fields are posted: the API value and the report text.
        assertEquals(Map.of("android_api", Global.APP_API, "android_report", "The chat does not load"), reports.get(0));
        assertEquals("Report received: The chat does not load", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets both fields before the click, so each validation case runs with the other field in a
     * known state.
     */
    private static void submit(Activity screen, int button, TextInputLayout first, String firstText,
                               TextInputLayout second, String secondText) {
        first.getEditText().setText(firstText);
        second.getEditText().setText(secondText);
        screen.findViewById(button).performClick();
    }
}
