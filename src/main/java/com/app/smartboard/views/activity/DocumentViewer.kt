/*
 * Opens the url extra in a WebView with JavaScript on, titled by the attach_name extra or
 * "Document". The back button finishes the activity.
 */
package com.app.smartboard.views.activity

import android.os.Bundle
import android.webkit.WebViewClient

import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity

import kotlinx.android.synthetic.main.activity_document_viewer.*

class DocumentViewer : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_viewer)
        titleToolbar.text = intent.getStringExtra("attach_name") ?: "Document"
        backBtnTool.setOnClickListener { finish() }
        webView.settings.javaScriptEnabled = true
        // With no client set, WebView passes link clicks to another app. A plain WebViewClient
        // keeps them in this view.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
