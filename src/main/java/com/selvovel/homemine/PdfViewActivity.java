/*
 * Sets up the viewer and loads the document. actionStart packs the URL and title into the intent,
 * and onCreate binds the views, reads the URL, sets up the title bar and calls load. On the
 * network executor, load downloads the file and renders every page into a list of bitmaps. It then
 * posts that list to the main thread. There the list either becomes one full-width ImageView per
 * page or, when it is empty, the failure text.
 */
package com.selvovel.homemine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Native viewer for a PDF a credit web page links to ("pdf-native-viewer?pdfUrl=...&title=..."):
 * the file is downloaded to the cache and each page is drawn one under the other at screen width.
 */
public class PdfViewActivity extends BaseActivity {

    public TopBarLayout mTop_bar;
    public LinearLayout ll_pdf_pages;
    public TextView tv_pdf_state;
    /**
     * Read once in onCreate before load runs. A null or empty value goes straight to the failure
     * text without any request.
     */
    public String pdfUrl;

    /**
     * The extras are keyed "pdf_url" and "title", the same keys that onCreate and initUI read
     * back.
     */
    public static void actionStart(Context context, String pdfUrl, String title) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra("pdf_url", pdfUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        mTop_bar = findViewById(R.id.top_bar);
        ll_pdf_pages = findViewById(R.id.ll_pdf_pages);
        tv_pdf_state = findViewById(R.id.tv_pdf_state);
        // Must be set before load is called, because load reads only this field.
        pdfUrl = getIntent().getStringExtra("pdf_url");
        initUI();
        load();
    }

    @Override
    public void initUI() {
        String title = getIntent().getStringExtra("title");
        // A missing title is shown as an empty title, never as null. The back button just finishes
        // the activity.
        mTop_bar.getCommonSimpleTopBar().setTitleText(TextUtils.isEmpty(title) ? "" : title)
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View button) {
                        finish();
                    }
                });
    }

    /**
     * Each call writes over the same cache file and appends its pages after any views already in
     * ll_pdf_pages.
     */
    public final void load() {
        if (TextUtils.isEmpty(pdfUrl)) {
            showFailed();
            return;
        }
        tv_pdf_state.setText("加载中…");
        // Read on the main thread and captured, so every page bitmap is exactly this many pixels
        // wide.
        final int width = ScreenUtils.getScreenWidth(this);
        final File file = new File(getCacheDir(), "pdf_view.pdf");
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Filled on the worker thread and read only by the main-thread runnable posted
                // after it. An empty list is the failure signal.
                final List<Bitmap> pages = new ArrayList<>();
                try {
                    Request request = new Request.Builder().url(pdfUrl).build();
                    // The whole download goes to disk first, because PdfRenderer needs a seekable
                    // file descriptor rather than a stream.
                    try (Response response = new OkHttpClient().newCall(request).execute();
                         InputStream in = response.body().byteStream();
                         FileOutputStream out = new FileOutputStream(file)) {
                        // A non-success status throws into the outer catch, so the list stays
                        // empty and the failure text shows.
                        if (!response.isSuccessful()) {
                            throw new java.io.IOException("code=" + response.code());
                        }
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                         PdfRenderer renderer = new PdfRenderer(fd)) {
                        for (int i = 0; i < renderer.getPageCount(); i++) {
                            try (PdfRenderer.Page page = renderer.openPage(i)) {
                                // The height keeps the page's aspect ratio at the fixed width. For
                                // example, a 612x792 page at width 1080 gives 1080*792/612 = 1397
                                // by integer division. Both max(1, …) calls keep a zero-sized page
                                // from dividing by zero or giving a zero-height bitmap.
                                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                // Rendering draws only what the page contains, so without this a
                                // page with no background of its own would stay transparent.
                                bitmap.eraseColor(Color.WHITE);
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                pages.add(bitmap);
                            }
                        }
                    }
                } catch (Exception | OutOfMemoryError e) {
                    pages.clear();
                }
                // Views may be touched only on the main thread, so the result is handed over
                // there.
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have been closed during the download, in which case its
                        // views are left alone.
                        if (isFinishing()) {
                            return;
                        }
                        if (pages.isEmpty()) {
                            showFailed();
                            return;
                        }
                        tv_pdf_state.setVisibility(View.GONE);
                        for (Bitmap bitmap : pages) {
                            ImageView page = new ImageView(PdfViewActivity.this);
                            // With the width matched to the parent, this makes each view's height
                            // follow its bitmap's aspect ratio.
                            page.setAdjustViewBounds(true);
                            page.setImageBitmap(bitmap);
                            ll_pdf_pages.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        }
                    }
                });
            }
        });
    }

    /**
     * Also reached before any download when the URL is missing, so the state text is made visible
     * here as well.
     */
    public final void showFailed() {
        tv_pdf_state.setVisibility(View.VISIBLE);
        tv_pdf_state.setText("文档加载失败");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
