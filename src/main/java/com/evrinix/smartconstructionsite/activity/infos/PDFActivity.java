/*
 * Displays a local PDF file whose path arrives in the "pdf" extra, using the PDFView widget. The
 * path is read in initExtras and opened once in initView with a fixed set of viewing options, and
 * the load and page-change callbacks only log.
 */
package com.evrinix.smartconstructionsite.activity.infos;

import android.content.Intent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.LoggerUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.io.File;

@Route(path = "/main/PDFActivity")
public class PDFActivity extends BaseActivity {
  @BindView(R.id.title_bar) TitleBar mTitleBar;
  @BindView(R.id.pdf_view) PDFView mPdfView;

  private String mPdf;

  @Override
  protected int setActivityLayout() {
    return R.layout.activity_pdf;
  }

  @Override protected void initExtras(Intent intent) {
    // With no extra the path is null, and new File in initView then throws a NullPointerException.
    mPdf = intent.getStringExtra("pdf");
  }

  @Override
  protected void initView() {
    mTitleBar.setTitle("PDF查看").setLeft(v -> onBackPressed());
    // Pages are swiped horizontally starting from the first page, index 0, and double-tap zoom is
    // turned off.
    mPdfView.fromFile(new File(mPdf))
        .enableSwipe(true)
        .swipeHorizontal(true)
        .enableDoubletap(false)
        .defaultPage(0)
        .onLoad(new OnLoadCompleteListener() {
          @Override public void loadComplete(int nbPages) {
            LoggerUtil.e("nbPages" + nbPages);
          }
        }) // called after document is loaded and starts to be rendered
        .onPageChange(new OnPageChangeListener() {
          @Override public void onPageChanged(int page, int pageCount) {
            // page is zero-based, so on the last page of a 10-page file this logs page = 9
            // pageCount = 10.
            LoggerUtil.e("page = " + page + " pageCount = " + pageCount);
          }
        })
        .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
        .password(null)
        .scrollHandle(null)
        .enableAntialiasing(true)
        // spacing between pages in dp
        .spacing(0)
        .load();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}
