// Stand-in for the bottomsheet library's menu: the ordered items a sheet lists.
package com.cocosw.bottomsheet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.Iterator;

public class ActionMenu implements Menu {

    public final ArrayList<ActionMenuItem> mItems = new ArrayList<>();
    private final Context context;
    private boolean qwerty;

    public ActionMenu(Context context) {
        this.context = context;
    }

    public ActionMenuItem getActionMenuItem(int index) {
        return mItems.get(index);
    }

    @Override public MenuItem add(CharSequence title) { return add(NONE, NONE, NONE, title); }
    @Override public MenuItem add(int titleRes) { return add(NONE, NONE, NONE, titleRes); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return add(groupId, itemId, order, context.getText(titleRes));
    }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        ActionMenuItem item = new ActionMenuItem(context, groupId, itemId, order, title);
        mItems.add(item);
        return item;
    }

    /**
     * Returns 0 and adds nothing, where the Menu contract adds one item for each activity the
     * intent resolves to and returns how many were added.
     */
    @Override public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller,
                                          Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    @Override public SubMenu addSubMenu(CharSequence title) { return null; }
    @Override public SubMenu addSubMenu(int titleRes) { return null; }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return null; }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return null; }

    @Override public void removeItem(int id) {
        Iterator<ActionMenuItem> it = mItems.iterator();
        while (it.hasNext()) {
            if (it.next().getItemId() == id) {
                it.remove();
                return;
            }
        }
    }

    @Override public void removeGroup(int groupId) {
        Iterator<ActionMenuItem> it = mItems.iterator();
        while (it.hasNext()) {
            if (it.next().getGroupId() == groupId) it.remove();
        }
    }

    @Override public void clear() { mItems.clear(); }

    /**
     * The exclusive argument is ignored in this stub and only checkable is applied, so nothing
     * limits a group to one checked item, as the Menu contract asks when exclusive is true.
     */
    @Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (ActionMenuItem item : mItems) if (item.getGroupId() == group) item.setCheckable(checkable);
    }
    @Override public void setGroupVisible(int group, boolean visible) {
        for (ActionMenuItem item : mItems) if (item.getGroupId() == group) item.setVisible(visible);
    }
    @Override public void setGroupEnabled(int group, boolean enabled) {
        for (ActionMenuItem item : mItems) if (item.getGroupId() == group) item.setEnabled(enabled);
    }

    @Override public boolean hasVisibleItems() {
        for (ActionMenuItem item : mItems) if (item.isVisible()) return true;
        return false;
    }

    @Override public MenuItem findItem(int id) {
        for (ActionMenuItem item : mItems) if (item.getItemId() == id) return item;
        return null;
    }

    @Override public int size() { return mItems.size(); }
    @Override public MenuItem getItem(int index) { return mItems.get(index); }
    @Override public void close() { }

    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        ActionMenuItem item = findShortcut(keyCode, event);
        return item != null && item.invoke();
    }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return findShortcut(keyCode, event) != null; }

    private ActionMenuItem findShortcut(int keyCode, KeyEvent event) {
        char c = qwerty ? Character.toLowerCase((char) event.getUnicodeChar()) : event.getNumber();
        if (c == 0) return null;
        for (ActionMenuItem item : mItems) {
            if (c == (qwerty ? item.getAlphabeticShortcut() : item.getNumericShortcut())) return item;
        }
        return null;
    }

    @Override public boolean performIdentifierAction(int id, int flags) {
        MenuItem item = findItem(id);
        return item != null && ((ActionMenuItem) item).invoke();
    }

    @Override public void setQwertyMode(boolean isQwerty) { qwerty = isQwerty; }
}
