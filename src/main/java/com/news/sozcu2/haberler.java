/*
 * Shows the web page named by the "url" extra inside a WebView, after starting an ad library and
 * showing its offer wall. A custom WebViewClient keeps followed links inside the view, posts a
 * CLICK_ON_URL message and shows a wait dialog that onPageFinished dismisses. The back key opens a
 * dialog that either steps back through the WebView's history or closes the screen. Touch and link
 * events travel as Handler messages to handleMessage, which consumes both codes.
 */
package com.news.sozcu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.ads.AdView;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public class haberler extends Activity implements View.OnTouchListener, Handler.Callback {
	AdView adView;
	AdView adView2;
	WebViewClient client;
	WebView wv;
	/**
	 * Bound to this activity as its callback, so messages from the client and from onTouch arrive
	 * in handleMessage on the main thread.
	 */
	private final Handler handler = new Handler(this);
	private static final int CLICK_ON_WEBVIEW = 1;
	private static final int CLICK_ON_URL = 2;

	String url2 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.haberweb);
		// mobilecore entegresi (dalga reklam)
		 MobileCore.init(this, "MOBILECORE_DEV_HASH",
		 MobileCore.LOG_TYPE.PRODUCTION);
		 // The offer wall is shown on every creation of this screen, including a recreation; its
		 // callback only logs.
		 MobileCore.showOfferWall(this, new CallbackResponse() {
		 public void onConfirmation(CallbackResponse.TYPE arg0) {
		 Log.w("dalgaya tiklandi","tiklandi");
		 }
		 });

		Intent iin = getIntent();
		Bundle b = iin.getExtras();
		// The starting intent must carry extras with a "url" string; with no extras getExtras
		// returns null and this line throws.
		url2 = b.getString("url");

		wv = (WebView) findViewById(R.id.webView1);
		client = new WebViewClient() {

			// One dialog serves every load in this client; it is shown only for followed links,
			// while onPageFinished dismisses it for the first load too.
			ProgressDialog dialog = new ProgressDialog(haberler.this);

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps navigation inside this WebView
				// instead of handing it to another app.
				haberler.this.handler.sendEmptyMessage(CLICK_ON_URL);
				view.loadUrl(url);

				dialog.setMessage("Lütfen Bekleyin Yükleniyor...");
				dialog.show();

				return true;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();
			}

		};
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setPluginsEnabled(true);
		wv.getSettings().setPluginState(WebSettings.PluginState.ON);
		wv.setWebViewClient(client);
		wv.loadUrl(url2);
		Toast.makeText(
				this,
				"Lütfen Bekleyin Yükleme İnternet Bağlantınıza Bağlı Olarak Uzun Sürebilir...",
				Toast.LENGTH_LONG).show();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);
				alertDialogBuilder
						.setMessage(
								"Bir Önceki Sayfaya Dönmek İçin Site İçindeki Butonları Kullanabilirsiniz")
						.setIcon(R.drawable.bilgilendirme).setCancelable(true)
						.setNegativeButton("Ana Sayfa",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										finish();
									}
								});
				alertDialogBuilder.setPositiveButton("Önceki Sayfaya Dön",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Goes one page back when history exists; on the first page it
								// closes the screen, like the other button.
								if (wv.canGoBack()) {
									wv.goBack();
								} else {
									finish();
								}
							}
						});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
				handled = true;
				break;
			}
		}
		// The back key is always consumed once the dialog is shown; other keys fall through to the
		// default handling.
		return handled || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if ((msg.what == CLICK_ON_URL)) {
			return true;
		}
		if ((msg.what == CLICK_ON_WEBVIEW)) {
			return true;
		}

		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if ((v.getId() == R.id.webView1)
				&& (event.getAction() == MotionEvent.ACTION_DOWN)) {
			// Posts CLICK_ON_WEBVIEW 500 ms after a press on the WebView; returning false leaves
			// the touch for the view itself.
			this.handler.sendEmptyMessageDelayed(CLICK_ON_WEBVIEW, 500);
		}
		return false;
	}

}
