/*
 * Looks up the views of the worker basic-info edit screen and stores them in fields of
 * WorkerBasicInfoEditActivity, then clears them again on unbind. The constructor finds each view
 * by id in a source view tree, checks its type and assigns it to the matching activity field. Nine
 * row containers also get a DebouncingOnClickListener that forwards the tapped view to
 * onDictClicked, onViewClicked or onEditClick on the activity. The binding keeps its own
 * references to those nine views, so unbind can still remove their listeners after the activity's
 * fields are cleared. Call unbind only once; a second call throws.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind when its
 * views should be released.
 */
public class WorkerBasicInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null first thing in unbind. A null value means the bindings
   * are already cleared.
   */
  private WorkerBasicInfoEditActivity target;

  /**
   * A copy of the cl_xl view kept by the binding. unbind sets target.mClXl to null before it
   * removes listeners, so it needs this copy to reach the view. The eight fields below hold the
   * other clickable rows for the same reason.
   */
  private View mClXlView;

  private View mClGzView;

  private View mClTsgzView;

  private View mClCyksrqView;

  private View mClJtdhView;

  private View mClTeamView;

  private View mClTeamRzView;

  private View mClJcrqView;

  private View mClTcrqView;

  /**
   * Uses the window's decor view as the search root. The layout holding all these ids must already
   * be inflated into the activity's window, or the first lookup fails.
   */
  @UiThread
  public WorkerBasicInfoEditActivity_ViewBinding(WorkerBasicInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree contains every id below. Each required lookup throws
   * IllegalStateException if its id is missing or the view has the wrong class. The quoted text
   * names the field in that error. If a lookup fails partway, the fields assigned before it keep
   * their values.
   */
  @UiThread
  public WorkerBasicInfoEditActivity_ViewBinding(final WorkerBasicInfoEditActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable row. It holds the untyped View so the same object can be cast into
    // the activity field, kept in a binding field and given a listener.
    View view;
    target.mClLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'mClLayout'", ConstraintLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvCsrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_csrq_title, "field 'mTvCsrqTitle'", TextView.class);
    target.mTvCsrq = Utils.findRequiredViewAsType(source, R.id.tv_csrq, "field 'mTvCsrq'", TextView.class);
    target.mItvCsrqRight = Utils.findRequiredViewAsType(source, R.id.itv_csrq_right, "field 'mItvCsrqRight'", IconTextView.class);
    // cl_csrq is stored as a field only and gets no click listener here. The same is true of
    // cl_zw, cl_mz and cl_idcard further down.
    target.mClCsrq = Utils.findRequiredViewAsType(source, R.id.cl_csrq, "field 'mClCsrq'", ConstraintLayout.class);
    target.mTvXlTitle = Utils.findRequiredViewAsType(source, R.id.tv_xl_title, "field 'mTvXlTitle'", TextView.class);
    target.mTvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'mTvXl'", TextView.class);
    target.mItvXlRight = Utils.findRequiredViewAsType(source, R.id.itv_xl_right, "field 'mItvXlRight'", IconTextView.class);
    // The lookup and the cast are separate steps here because the untyped view is also needed for
    // the listener. The text mentions onDictClicked so a lookup error shows which handler the row
    // feeds.
    view = Utils.findRequiredView(source, R.id.cl_xl, "field 'mClXl' and method 'onDictClicked'");
    target.mClXl = Utils.castView(view, R.id.cl_xl, "field 'mClXl'", ConstraintLayout.class);
    mClXlView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous click's
    // re-enable post has run. A fast double tap therefore reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view, so onDictClicked can tell cl_xl, cl_gz and cl_tsgz apart by id.
        target.onDictClicked(v);
      }
    });
    target.mTvGzTitle = Utils.findRequiredViewAsType(source, R.id.tv_gz_title, "field 'mTvGzTitle'", TextView.class);
    target.mTvGz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'mTvGz'", TextView.class);
    target.mItvGzRight = Utils.findRequiredViewAsType(source, R.id.itv_gz_right, "field 'mItvGzRight'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_gz, "field 'mClGz' and method 'onDictClicked'");
    target.mClGz = Utils.castView(view, R.id.cl_gz, "field 'mClGz'", ConstraintLayout.class);
    mClGzView = view;
    // Same setup as cl_xl: a tap on cl_gz goes to onDictClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDictClicked(v);
      }
    });
    target.mTvZwTitle = Utils.findRequiredViewAsType(source, R.id.tv_zw_title, "field 'mTvZwTitle'", TextView.class);
    target.mTvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'mTvZw'", TextView.class);
    target.mItvZwRight = Utils.findRequiredViewAsType(source, R.id.itv_zw_right, "field 'mItvZwRight'", IconTextView.class);
    target.mClZw = Utils.findRequiredViewAsType(source, R.id.cl_zw, "field 'mClZw'", ConstraintLayout.class);
    target.mTvTsgzTitle = Utils.findRequiredViewAsType(source, R.id.tv_tsgz_title, "field 'mTvTsgzTitle'", TextView.class);
    target.mTvTsgz = Utils.findRequiredViewAsType(source, R.id.tv_tsgz, "field 'mTvTsgz'", TextView.class);
    target.mItvTsgzRight = Utils.findRequiredViewAsType(source, R.id.itv_tsgz_right, "field 'mItvTsgzRight'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_tsgz, "field 'mClTsgz' and method 'onDictClicked'");
    target.mClTsgz = Utils.castView(view, R.id.cl_tsgz, "field 'mClTsgz'", ConstraintLayout.class);
    mClTsgzView = view;
    // cl_tsgz is the third and last row routed to onDictClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDictClicked(v);
      }
    });
    target.mTvMzTitle = Utils.findRequiredViewAsType(source, R.id.tv_mz_title, "field 'mTvMzTitle'", TextView.class);
    target.mTvMz = Utils.findRequiredViewAsType(source, R.id.tv_mz, "field 'mTvMz'", TextView.class);
    target.mItvMzRight = Utils.findRequiredViewAsType(source, R.id.itv_mz_right, "field 'mItvMzRight'", IconTextView.class);
    target.mClMz = Utils.findRequiredViewAsType(source, R.id.cl_mz, "field 'mClMz'", ConstraintLayout.class);
    target.mTvCyksrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_cyksrq_title, "field 'mTvCyksrqTitle'", TextView.class);
    target.mTvCyksrqName = Utils.findRequiredViewAsType(source, R.id.tv_cyksrq_name, "field 'mTvCyksrqName'", TextView.class);
    target.mItvCyksrqNameRight = Utils.findRequiredViewAsType(source, R.id.itv_cyksrq_name_right, "field 'mItvCyksrqNameRight'", IconTextView.class);
    // onViewClicked is shared by five rows: cl_cyksrq, cl_team, cl_team_rz, cl_jcrq and cl_tcrq.
    // The handler must use the id of v to choose what to do.
    view = Utils.findRequiredView(source, R.id.cl_cyksrq, "field 'mClCyksrq' and method 'onViewClicked'");
    target.mClCyksrq = Utils.castView(view, R.id.cl_cyksrq, "field 'mClCyksrq'", ConstraintLayout.class);
    mClCyksrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvJtdhTitle = Utils.findRequiredViewAsType(source, R.id.tv_jtdh_title, "field 'mTvJtdhTitle'", TextView.class);
    target.mTvJtdhName = Utils.findRequiredViewAsType(source, R.id.tv_jtdh_name, "field 'mTvJtdhName'", TextView.class);
    target.mItvJtdhNameRight = Utils.findRequiredViewAsType(source, R.id.itv_jtdh_name_right, "field 'mItvJtdhNameRight'", IconTextView.class);
    // cl_jtdh is the only row that goes to onEditClick.
    view = Utils.findRequiredView(source, R.id.cl_jtdh, "field 'mClJtdh' and method 'onEditClick'");
    target.mClJtdh = Utils.castView(view, R.id.cl_jtdh, "field 'mClJtdh'", ConstraintLayout.class);
    mClJtdhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick(v);
      }
    });
    target.mTvTeamTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_title, "field 'mTvTeamTitle'", TextView.class);
    target.mTvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'mTvTeam'", TextView.class);
    target.mItvTeamRight = Utils.findRequiredViewAsType(source, R.id.itv_team_right, "field 'mItvTeamRight'", IconTextView.class);
    // cl_team goes to onViewClicked, so a tap here gives that method a view with id cl_team.
    view = Utils.findRequiredView(source, R.id.cl_team, "field 'mClTeam' and method 'onViewClicked'");
    target.mClTeam = Utils.castView(view, R.id.cl_team, "field 'mClTeam'", ConstraintLayout.class);
    mClTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTeamRzTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_rz_title, "field 'mTvTeamRzTitle'", TextView.class);
    target.mTvTeamRz = Utils.findRequiredViewAsType(source, R.id.tv_team_rz, "field 'mTvTeamRz'", TextView.class);
    target.mItvTeamRzRight = Utils.findRequiredViewAsType(source, R.id.itv_team_rz_right, "field 'mItvTeamRzRight'", IconTextView.class);
    // cl_team_rz also goes to onViewClicked, the same as cl_team.
    view = Utils.findRequiredView(source, R.id.cl_team_rz, "field 'mClTeamRz' and method 'onViewClicked'");
    target.mClTeamRz = Utils.castView(view, R.id.cl_team_rz, "field 'mClTeamRz'", ConstraintLayout.class);
    mClTeamRzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIdcardTitle = Utils.findRequiredViewAsType(source, R.id.tv_idcard_title, "field 'mTvIdcardTitle'", TextView.class);
    target.mTvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdcard'", TextView.class);
    target.mItvIdcardRight = Utils.findRequiredViewAsType(source, R.id.itv_idcard_right, "field 'mItvIdcardRight'", IconTextView.class);
    target.mClIdcard = Utils.findRequiredViewAsType(source, R.id.cl_idcard, "field 'mClIdcard'", ConstraintLayout.class);
    // mEtJtzz is the only EditText bound here, and it gets no listener. Any edits stay in the
    // widget until the activity reads them.
    target.mEtJtzz = Utils.findRequiredViewAsType(source, R.id.et_jtzz, "field 'mEtJtzz'", EditText.class);
    target.mTvJcrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_jcrq_title, "field 'mTvJcrqTitle'", TextView.class);
    target.mTvJcrqName = Utils.findRequiredViewAsType(source, R.id.tv_jcrq_name, "field 'mTvJcrqName'", TextView.class);
    target.mItvJcrqNameRight = Utils.findRequiredViewAsType(source, R.id.itv_jcrq_name_right, "field 'mItvJcrqNameRight'", IconTextView.class);
    // cl_jcrq goes to onViewClicked, the same as cl_cyksrq.
    view = Utils.findRequiredView(source, R.id.cl_jcrq, "field 'mClJcrq' and method 'onViewClicked'");
    target.mClJcrq = Utils.castView(view, R.id.cl_jcrq, "field 'mClJcrq'", ConstraintLayout.class);
    mClJcrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTcrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_tcrq_title, "field 'mTvTcrqTitle'", TextView.class);
    target.mTvTcrqName = Utils.findRequiredViewAsType(source, R.id.tv_tcrq_name, "field 'mTvTcrqName'", TextView.class);
    target.mItvTcrqNameRight = Utils.findRequiredViewAsType(source, R.id.itv_tcrq_name_right, "field 'mItvTcrqNameRight'", IconTextView.class);
    // cl_tcrq is the last row routed to onViewClicked and the last view looked up.
    view = Utils.findRequiredView(source, R.id.cl_tcrq, "field 'mClTcrq' and method 'onViewClicked'");
    target.mClTcrq = Utils.castView(view, R.id.cl_tcrq, "field 'mClTcrq'", ConstraintLayout.class);
    mClTcrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerBasicInfoEditActivity target = this.target;
    // The first call sets target to null, so a second call ends here with IllegalStateException
    // instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each bound activity field to null, so the activity no longer points into the view tree.
    // Activity code that reads these fields after unbind gets null.
    target.mClLayout = null;
    target.mTitleBar = null;
    target.mTvName = null;
    target.mTvAge = null;
    target.mTvCsrqTitle = null;
    target.mTvCsrq = null;
    target.mItvCsrqRight = null;
    target.mClCsrq = null;
    target.mTvXlTitle = null;
    target.mTvXl = null;
    target.mItvXlRight = null;
    target.mClXl = null;
    target.mTvGzTitle = null;
    target.mTvGz = null;
    target.mItvGzRight = null;
    target.mClGz = null;
    target.mTvZwTitle = null;
    target.mTvZw = null;
    target.mItvZwRight = null;
    target.mClZw = null;
    target.mTvTsgzTitle = null;
    target.mTvTsgz = null;
    target.mItvTsgzRight = null;
    target.mClTsgz = null;
    target.mTvMzTitle = null;
    target.mTvMz = null;
    target.mItvMzRight = null;
    target.mClMz = null;
    target.mTvCyksrqTitle = null;
    target.mTvCyksrqName = null;
    target.mItvCyksrqNameRight = null;
    target.mClCyksrq = null;
    target.mTvJtdhTitle = null;
    target.mTvJtdhName = null;
    target.mItvJtdhNameRight = null;
    target.mClJtdh = null;
    target.mTvTeamTitle = null;
    target.mTvTeam = null;
    target.mItvTeamRight = null;
    target.mClTeam = null;
    target.mTvTeamRzTitle = null;
    target.mTvTeamRz = null;
    target.mItvTeamRzRight = null;
    target.mClTeamRz = null;
    target.mTvIdcardTitle = null;
    target.mTvIdcard = null;
    target.mItvIdcardRight = null;
    target.mClIdcard = null;
    target.mEtJtzz = null;
    target.mTvJcrqTitle = null;
    target.mTvJcrqName = null;
    target.mItvJcrqNameRight = null;
    target.mClJcrq = null;
    target.mTvTcrqTitle = null;
    target.mTvTcrqName = null;
    target.mItvTcrqNameRight = null;
    target.mClTcrq = null;

    // Removes each row's listener. Each anonymous listener captures the activity, so a view that
    // outlives the activity would otherwise keep it reachable. The binding's own copies are used
    // because the activity fields are already null.
    mClXlView.setOnClickListener(null);
    mClXlView = null;
    mClGzView.setOnClickListener(null);
    mClGzView = null;
    mClTsgzView.setOnClickListener(null);
    mClTsgzView = null;
    mClCyksrqView.setOnClickListener(null);
    mClCyksrqView = null;
    mClJtdhView.setOnClickListener(null);
    mClJtdhView = null;
    mClTeamView.setOnClickListener(null);
    mClTeamView = null;
    mClTeamRzView.setOnClickListener(null);
    mClTeamRzView = null;
    mClJcrqView.setOnClickListener(null);
    mClJcrqView = null;
    mClTcrqView.setOnClickListener(null);
    // Once this runs, the binding holds no views and no activity, so it keeps nothing reachable.
    mClTcrqView = null;
  }
}
