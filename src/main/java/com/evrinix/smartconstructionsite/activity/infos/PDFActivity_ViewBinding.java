/*
 * Binds the title bar and PDF view of PDFActivity by id, looking them up under the decor view, and
 * clears both fields again in unbind.
 */
package com.evrinix.smartconstructionsite.activity.infos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class PDFActivity_ViewBinding implements Unbinder {
  private PDFActivity target;

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target, View source) {
    this.target = target;

    // A missing view id makes the lookup throw, with the field named in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPdfView = null;
  }
}
