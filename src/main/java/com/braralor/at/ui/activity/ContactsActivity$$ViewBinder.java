/*
 * Looks up nine views in ContactsActivity's layout by id and stores them in the activity's fields,
 * attaching no click listeners. unbind nulls the same nine fields in the same order.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braralor.at.R;

public class ContactsActivity$$ViewBinder<T extends com.braralor.at.ui.activity.ContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    view = finder.findRequiredView(source, R.id.title_layout_catalog, "field 'titleLayoutCatalog'");
    target.titleLayoutCatalog = finder.castView(view, R.id.title_layout_catalog, "field 'titleLayoutCatalog'");
    // The id title_layout_no_friends fills the field tvNoFriends. Because the description string
    // carries the field name, a failed lookup or cast reports tvNoFriends.
    view = finder.findRequiredView(source, R.id.title_layout_no_friends, "field 'tvNoFriends'");
    target.tvNoFriends = finder.castView(view, R.id.title_layout_no_friends, "field 'tvNoFriends'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The listView id maps to contactsListView, and castView throws if the view's type does not
    // match the field's declared type.
    view = finder.findRequiredView(source, R.id.listView, "field 'contactsListView'");
    target.contactsListView = finder.castView(view, R.id.listView, "field 'contactsListView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    // iv_back is bound here only as a field, and this binder attaches no click listener to it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  /**
   * Clearing the fields drops the activity's references to the views; the views themselves are
   * left unchanged.
   */
  @Override
  public void unbind(T target) {
    target.frame = null;
    target.titleLayoutCatalog = null;
    target.tvNoFriends = null;
    target.titleLayout = null;
    target.contactsListView = null;
    target.dialog = null;
    target.sidebar = null;
    target.filterEdit = null;
    target.iv_back = null;
  }
}
