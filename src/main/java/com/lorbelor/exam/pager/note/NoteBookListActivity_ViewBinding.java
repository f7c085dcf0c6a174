/*
 * Connects NoteBookListActivity to its layout. The constructor finds the toolbar and list by id
 * and stores them in the activity's fields. It then attaches debounced click listeners to the two
 * note buttons, which call onActionNoteText and onActionNotePic. unbind reverses all of this; a
 * second call throws IllegalStateException because target is already null.
 */
package com.lorbelor.exam.pager.note;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class NoteBookListActivity_ViewBinding<T extends NoteBookListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the text-note button's listener.
   */
  private View view2131755227;

  /**
   * Kept so that unbind can detach the picture-note button's listener.
   */
  private View view2131755228;

  public NoteBookListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail when the id is absent from the layout, naming the field or
    // method in the message.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.slideListView = Utils.findRequiredViewAsType(source, R.id.slideListView, "field 'slideListView'", SlideAndDragListView.class);
    view = Utils.findRequiredView(source, R.id.action_note_text, "method 'onActionNoteText'");
    view2131755227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionNoteText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_note_pic, "method 'onActionNotePic'");
    view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionNotePic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.slideListView = null;

    view2131755227.setOnClickListener(null);
    view2131755227 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;

    // Clearing target releases the activity and marks these bindings as used up.
    this.target = null;
  }
}
