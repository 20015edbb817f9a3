/*
 * Copies references to the 26 child views of CommonKaoqin's inflated layout into the widget's
 * package-private fields, and clears them again on unbind. The constructor looks up each view by
 * id in the source view and fails at once if one is missing or, for typed fields, of the wrong
 * class. A layout that drops or retypes any bound id therefore breaks construction of the widget.
 * unbind may run only once, and afterwards every bound field of the target is null.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

public class CommonKaoqin_ViewBinding implements Unbinder {
  /**
   * Widget whose fields are bound; unbind sets this to null to mark the bindings as cleared.
   */
  private CommonKaoqin target;

  @UiThread
  public CommonKaoqin_ViewBinding(CommonKaoqin target) {
    // The one-argument form uses the widget as its own lookup root, which matches how CommonKaoqin
    // inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public CommonKaoqin_ViewBinding(CommonKaoqin target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the found view is not of the given
    // class; the quoted field name only feeds that error message.
    target.mItvGl = Utils.findRequiredViewAsType(source, R.id.itv_gl, "field 'mItvGl'", IconTextView.class);
    target.mTvGl = Utils.findRequiredViewAsType(source, R.id.tv_gl, "field 'mTvGl'", TextView.class);
    target.mTvGlTime = Utils.findRequiredViewAsType(source, R.id.tv_gl_time, "field 'mTvGlTime'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    // Plain View fields need no cast, so the untyped lookup is used; it still throws if the id is
    // absent.
    target.mViewDaka = Utils.findRequiredView(source, R.id.view_daka, "field 'mViewDaka'");
    target.mTvDaka = Utils.findRequiredViewAsType(source, R.id.tv_daka, "field 'mTvDaka'", TextView.class);
    target.mLineDaka = Utils.findRequiredViewAsType(source, R.id.line_daka, "field 'mLineDaka'", LinearLayout.class);
    target.mViewChidao = Utils.findRequiredView(source, R.id.view_chidao, "field 'mViewChidao'");
    target.mTvChidao = Utils.findRequiredViewAsType(source, R.id.tv_chidao, "field 'mTvChidao'", TextView.class);
    target.mLineChidao = Utils.findRequiredViewAsType(source, R.id.line_chidao, "field 'mLineChidao'", LinearLayout.class);
    target.mViewZaotui = Utils.findRequiredView(source, R.id.view_zaotui, "field 'mViewZaotui'");
    target.mTvZaotui = Utils.findRequiredViewAsType(source, R.id.tv_zaotui, "field 'mTvZaotui'", TextView.class);
    target.mLineZaotui = Utils.findRequiredViewAsType(source, R.id.line_zaotui, "field 'mLineZaotui'", LinearLayout.class);
    target.mViewQingjia = Utils.findRequiredView(source, R.id.view_qingjia, "field 'mViewQingjia'");
    target.mTvQingjia = Utils.findRequiredViewAsType(source, R.id.tv_qingjia, "field 'mTvQingjia'", TextView.class);
    target.mLineQingjia = Utils.findRequiredViewAsType(source, R.id.line_qingjia, "field 'mLineQingjia'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ConstraintLayout.class);
    target.mViewQueqin = Utils.findRequiredView(source, R.id.view_queqin, "field 'mViewQueqin'");
    target.mTvQueqin = Utils.findRequiredViewAsType(source, R.id.tv_queqin, "field 'mTvQueqin'", TextView.class);
    target.mLineQueqin = Utils.findRequiredViewAsType(source, R.id.line_queqin, "field 'mLineQueqin'", LinearLayout.class);
    target.mViewSbwdk = Utils.findRequiredView(source, R.id.view_sbwdk, "field 'mViewSbwdk'");
    target.mTvSbwdk = Utils.findRequiredViewAsType(source, R.id.tv_sbwdk, "field 'mTvSbwdk'", TextView.class);
    target.mLineSbwdk = Utils.findRequiredViewAsType(source, R.id.line_sbwdk, "field 'mLineSbwdk'", LinearLayout.class);
    target.mViewXbwdk = Utils.findRequiredView(source, R.id.view_xbwdk, "field 'mViewXbwdk'");
    target.mTvXbwdk = Utils.findRequiredViewAsType(source, R.id.tv_xbwdk, "field 'mTvXbwdk'", TextView.class);
    target.mLineXbwdk = Utils.findRequiredViewAsType(source, R.id.line_xbwdk, "field 'mLineXbwdk'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonKaoqin target = this.target;
    // A second unbind throws instead of silently succeeding, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the widget's references to its child views.
    target.mItvGl = null;
    target.mTvGl = null;
    target.mTvGlTime = null;
    target.mPieChart = null;
    target.mViewDaka = null;
    target.mTvDaka = null;
    target.mLineDaka = null;
    target.mViewChidao = null;
    target.mTvChidao = null;
    target.mLineChidao = null;
    target.mViewZaotui = null;
    target.mTvZaotui = null;
    target.mLineZaotui = null;
    target.mViewQingjia = null;
    target.mTvQingjia = null;
    target.mLineQingjia = null;
    target.mLayout = null;
    target.mViewQueqin = null;
    target.mTvQueqin = null;
    target.mLineQueqin = null;
    target.mViewSbwdk = null;
    target.mTvSbwdk = null;
    target.mLineSbwdk = null;
    target.mViewXbwdk = null;
    target.mTvXbwdk = null;
    target.mLineXbwdk = null;
  }
}
