/*
 * Menu screen that holds no state: one button starts ReportActivity and the other starts
 * ChartActivity.
 */
package com.privinix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Entry to the reports: the mailed report file and the score chart.
 */
public class MainReport extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_report);

		Button btnReport = (Button) findViewById(R.id.btnReport);
		Button btnChart = (Button) findViewById(R.id.btnChart);

		btnReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click starts a new instance, and this screen stays below it on the back
				// stack.
				startActivity(new Intent(MainReport.this, ReportActivity.class));
			}
		});

		btnChart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainReport.this, ChartActivity.class));
			}
		});
	}
}
