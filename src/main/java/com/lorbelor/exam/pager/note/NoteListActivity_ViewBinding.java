/*
 * Connects NoteListActivity to its layout. The constructor looks up each required view by id into
 * the activity's fields and attaches click listeners that call the activity's four click handlers.
 * The four clickable views are kept in fields so that unbind can detach their listeners. unbind
 * clears every reference and can run only once.
 */
package com.lorbelor.exam.pager.note;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

import toan.android.floatingactionmenu.FloatingActionsMenu;

import zrc.widget.ZrcListView;

// Generated code from Butter Knife. Do not modify!
public class NoteListActivity_ViewBinding<T extends NoteListActivity> implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  protected T target;

  private View viewActionNoteText;

  private View viewActionNotePic;

  private View viewBtnDel;

  private View viewBtnMove;

  public NoteListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view has the wrong type; the description string names the
    // field in that error.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.zListView = Utils.findRequiredViewAsType(source, R.id.zlistview, "field 'zListView'", ZrcListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.right_menu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'right_menu'", FloatingActionsMenu.class);
    target.layout_control = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'layout_control'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.action_note_text, "method 'onActionNoteText'");
    viewActionNoteText = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so each handler runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionNoteText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_note_pic, "method 'onActionNotePic'");
    viewActionNotePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionNotePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onBtnDel'");
    viewBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move, "method 'onBtnMove'");
    viewBtnMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMove(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.zListView = null;
    target.et_search = null;
    target.right_menu = null;
    target.layout_control = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewActionNoteText.setOnClickListener(null);
    viewActionNoteText = null;
    viewActionNotePic.setOnClickListener(null);
    viewActionNotePic = null;
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewBtnMove.setOnClickListener(null);
    viewBtnMove = null;

    this.target = null;
  }
}
