package com.privinix;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the PDF link of a server audit (PdfUrl) when WebViewData is true.
 */
public class Pdf_Web_View_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf_web_view);

		WebView webView = (WebView) findViewById(R.id.webView);
		if (getIntent().getBooleanExtra("WebViewData", false)) {
			webView.loadUrl(getIntent().getStringExtra("PdfUrl"));
		}
	}
}
