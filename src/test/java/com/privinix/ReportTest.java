/*
 * Tests the report screens reached from the home Reports button through MainReport. They cover the
 * pipe-separated mail report for a template, department and date range, the messages for an empty
 * or reversed range, and the score chart. Each report test signs in and may save offline audits
 * first. The report screen needs a template and then a department picked before it builds
 * anything, and pickDate sets one end of the range through the date dialog.
 */
package com.privinix;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportTest extends AppTest {

    /**
     * Opens MainReport, clicks the given entry and returns the report screen of the expected class
     * that it starts.
     */
    private static <T extends android.app.Activity> T fromMainReport(HomeActivity home, int entry, Class<T> screen) throws Exception {
        home.findViewById(R.id.btnReports).performClick();
        MainReport main = next(home, MainReport.class);
        main.findViewById(entry).performClick();
        return next(main, screen);
    }

    private static void pickDate(ReportActivity report, int button, int year, int month, int day) {
        report.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as DatePicker expects, so 0 is January and 11 is December.
        picker.updateDate(year, month, day);
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void mailsThePipeReportOfTheAuditsInRange() throws Exception {
        HomeActivity home = signIn();
        saveOffline(home, 0, true);
        saveOffline(home, 1, false);
        ReportActivity report = fromMainReport(home, R.id.btnReport, ReportActivity.class);
        // PSV is clicked three times: without a template it asks for one, with a template but no
        // department it asks for that, and only then does it start the mail.
        report.findViewById(R.id.PSV).performClick();
        dialogSaying(report.getString(R.string.plSelectTemplate));
        report.findViewById(R.id.button2).performClick();
        shadowOf(latestAlert()).clickOnItem(0);
        report.findViewById(R.id.PSV).performClick();
        dialogSaying(report.getString(R.string.plSelectDepartment));
        report.findViewById(R.id.button3).performClick();
        shadowOf(latestAlert()).clickOnItem(0);

        report.findViewById(R.id.PSV).performClick();
        Intent mail = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        Uri file = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        String text = new String(Files.readAllBytes(new File(file.getPath()).toPath()), StandardCharsets.UTF_8);
        // Splitting on the header and Audit line counts report sections: with two audits saved
        // there are two headers, three pieces, and a count of two.
        assertEquals(2, text.split("NO\\|CHECK-ITEM\\|DESCRIPTION\\|SCORE\nAudit\n").length - 1);
        assertTrue(text, text.contains("1|\"Sort\"|\"Desks hold only current work\"|0\n"));
        // The notes line is followed by the audit's Audited By value.
        assertTrue(text, text.contains("Notes:|\"\"|Audited By|Ann\n"));
    }

    @Test
    public void refusesARangeWithoutAuditsOrEndingBeforeItStarts() throws Exception {
        HomeActivity home = signIn();
        saveOffline(home, 0, true);
        ReportActivity report = fromMainReport(home, R.id.btnReport, ReportActivity.class);
        report.findViewById(R.id.button2).performClick();
        shadowOf(latestAlert()).clickOnItem(0);
        report.findViewById(R.id.button3).performClick();
        shadowOf(latestAlert()).clickOnItem(0);
        // A range that holds no saved audit gives the no-record message; moving the end before the
        // start then gives the date error.
        pickDate(report, R.id.strtDate, 2020, 0, 1);
        pickDate(report, R.id.toDate, 2020, 0, 31);
        report.findViewById(R.id.TSV).performClick();
        dialogSaying(report.getString(R.string.norecord));
        pickDate(report, R.id.toDate, 2019, 11, 31);
        report.findViewById(R.id.TSV).performClick();
        dialogSaying(report.getString(R.string.diadate));
    }

    @Test
    public void chartsTheScoresOfTheSavedAudits() throws Exception {
        HomeActivity home = signIn();
        ChartActivity chart = fromMainReport(home, R.id.btnChart, ChartActivity.class);
        chart.findViewById(R.id.btnSelectTemp).performClick();
        shadowOf(latestAlert()).clickOnItem(1);
        chart.findViewById(R.id.btnSelectDept).performClick();
        shadowOf(latestAlert()).clickOnItem(1);
        // Before any audit is saved, the chart screen shows the no-record text instead of a chart.
        assertEquals(chart.getString(R.string.norecord), ((TextView) chart.findViewById(R.id.alttxt)).getText().toString());

        saveOffline(home, 0, true);
        chart = fromMainReport(home, R.id.btnChart, ChartActivity.class);
        chart.findViewById(R.id.btnSelectTemp).performClick();
        shadowOf(latestAlert()).clickOnItem(1);
        chart.findViewById(R.id.btnSelectDept).performClick();
        shadowOf(latestAlert()).clickOnItem(1);
        assertEquals(View.GONE, chart.findViewById(R.id.alttxt).getVisibility());
        // The chart is added to the main layout with view ID 1, which is how findViewById(1) finds
        // it.
        assertEquals(chart.mChart, ((android.view.ViewGroup) chart.findViewById(R.id.main)).findViewById(1));
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // For the current month in yyyy-MM form and the chosen template and department, the bar
        // score must be 50 from the one audit saved.
        assertEquals(50, chart.getBarScore(chart.strTempsID, chart.strDeptID, "001 months", month));

        // Builds Chart through its attribute-set constructor; measure(0, 0) passes unspecified
        // specs, and the measured width must still be the 300 from its layout params.
        Chart fromLayout = new Chart(chart, Robolectric.buildAttributeSet().build());
        fromLayout.setLayoutParams(new ViewGroup.LayoutParams(300, 200));
        fromLayout.measure(0, 0);
        assertEquals(300, fromLayout.getMeasuredWidth());
    }
}
