/*
 * Shows one web page inside this screen, loading the address passed in the starting Intent under
 * the "mUrl" extra. initData finds the views, and initView then sets up the WebView and starts
 * loadData, so the views must be found before initView runs. Each load first checks for a network.
 * With no network, or when the page reports an error, the NetworkLayout is shown, and its reload
 * callback runs loadData again. The back key and the title bar's back action both go through
 * onBack, which steps back through the page history before the screen itself is left.
 */
package com.prinonia.prinonia.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.release.widget.TitleView;

/**
 * 网页加载基类
 */
public class WebBaseActivity extends NongmaiBaseActivity implements NetworkLayout.NoNetWorkLayoutCallback,TitleView.OnBackCall{
	private WebView mWebView;
	private NetworkLayout netWork;
	private String mUrl;
	private TitleView mTitleView;
	@Override
	protected int setLayoutResID() {
		return R.layout.activity_web;
	}

	@Override
	protected void initData() {
		// This throws if the Intent carries no extras, because getExtras() then returns null; a
		// missing "mUrl" key leaves mUrl null.
		mUrl=getIntent().getExtras().getString("mUrl");
		statusHeigh=findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);
		netWork=(NetworkLayout)findViewById(R.id.netWork);
		// The layout starts hidden; loadData or onPageFinished shows it again when a load fails.
		netWork.setVisibleGone();
		mWebView=(WebView)findViewById(R.id.webview);
		mTitleView=(TitleView)findViewById(R.id.titleView);
		mTitleView.setmCallBack(this);
	}

	@Override
	protected void initView() {
		netWork.setOnReloadListeners(this);
		setWebViews();
		loadData();
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void setWebViews(){
		WebSettings ws = mWebView.getSettings();
		ws.setJavaScriptEnabled(true);   //该方法设置WebView是否支持Javascript脚本的执行参数为布尔值，如果设置为 true 这可能会使得你大量的使用 JavaScript
		// Lets page scripts open windows without a user gesture.
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setDefaultTextEncodingName("UTF-8");  //设置默认文本编码
		ws.setUseWideViewPort(true);	//支持页面的viewport设置
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  //告诉WebView启用或禁用使用关闭HTML构件来缩小内容，使之适合屏幕所提供的宽度
        // LOAD_DEFAULT uses a cached copy while it is still valid and otherwise fetches from the
        // network.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Together with wide viewport support, this makes pages first open zoomed out to fit the
        // screen width.
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true); 
        ws.setBuiltInZoomControls(true); 
        ws.setDomStorageEnabled(true);//设置webView是否启用或禁用localStorage访问
        ws.setDisplayZoomControls(false);//隐藏屏幕上的缩放控件
        // Allows file: URLs to load inside this WebView.
        ws.setAllowFileAccess(true);
        mWebView.setWebViewClient(wvc);  //处理页面加载状态
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());  //下载链接交给外部应用打开
    }  
    
	private void loadData(){
		// With no network, no load is attempted, and the toast and no-network layout appear 500 ms
		// later; the retry action comes back here through reloadData.
		if (isNet()) {
			showProgress();
			mWebView.loadUrl(mUrl);
		}else{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showToast("暂无网络");
					netWork.setVisible();
				}
			}, 500);
		}
	}
	
	@Override
	public void reloadData() {
		loadData();
	}
	
	@Override
	public void onBackPressed() {
		boolean flag=onBack();
		if (flag) {
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onBack() {
		boolean flag=false;
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		}else {
			flag=true;
		}
		return flag;
	}
	
	/**
	 * Returning false from shouldOverrideUrlLoading keeps every link loading inside this WebView.
	 */
	private WebViewClient wvc=new WebViewClient() {
		// onReceivedError sets this flag and onPageFinished reads and clears it, so one failed
		// load does not mark the next load as failed.
		private boolean mIsErrorReceived = false;
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}
		
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        	handler.cancel();  //拒绝证书校验失败的页面
        }
		
		private void restErrorStatus() { mIsErrorReceived = false; } 
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon){
			
		}
		
		@Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            mIsErrorReceived = true; //页面加载出错，加载完成时显示无网络布局
        }
		
		@Override
		public void onPageFinished(WebView view,String url){
			dimssProgress();
			if (!mIsErrorReceived) {
				netWork.setVisibleGone();
			}else{
				restErrorStatus();
				netWork.setVisible();
			}
			mWebView.invalidate(); 
		}
	};
	
	/**
	 * Builds the ACTION_VIEW Intent from the raw download URL alone; the user agent, mime type and
	 * content length are ignored.
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);  
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
            startActivity(intent);
		}
	}
}
