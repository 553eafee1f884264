/*
 * Shows one fixed web page in a WebView whose client loads tapped links in place.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads the company's page of its apps.
 */
public class apps extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps);

		WebView webView = (WebView) findViewById(R.id.browser);
		webView.setWebViewClient(new HelloWebViewClient());
		webView.loadUrl("http://studio.example/apps");
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Keeps tapped links inside this WebView.
			view.loadUrl(url);
			// Returning true marks the load as handled here, so the WebView does not also hand the
			// link to another app.
			return true;
		}
	}
}
