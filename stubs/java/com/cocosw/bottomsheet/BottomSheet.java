// Stand-in for the bottomsheet library: a dialog at the bottom of the screen that lists a menu's
// items as a list or a grid and hands the chosen item's id to the listener.
package com.cocosw.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog implements DialogInterface {

    private final ActionMenu menu;
    private final List<ActionMenuItem> shown = new ArrayList<>();
    private CharSequence title;
    private boolean grid;
    private DialogInterface.OnClickListener listener;
    private BaseAdapter adapter;

    BottomSheet(Context context, int theme, ActionMenu menu) {
        super(context, theme);
        this.menu = menu;
    }

    public Menu getMenu() {
        return menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, pad / 2, 0, pad / 2);

        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.DKGRAY);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setPadding(pad, pad / 2, pad, pad / 2);
            root.addView(titleView);
        }

        GridView gridView = new GridView(context);
        gridView.setNumColumns(grid ? 4 : 1);
        adapter = new BaseAdapter() {
            @Override public int getCount() { return shown.size(); }
            @Override public Object getItem(int position) { return shown.get(position); }
            @Override public long getItemId(int position) { return shown.get(position).getItemId(); }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                ActionMenuItem item = shown.get(position);
                view.setText(item.getTitle());
                view.setTextColor(item.isEnabled() ? Color.BLACK : Color.GRAY);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, grid ? 12 : 16);
                view.setGravity(grid ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
                view.setPadding(pad, pad / 2, pad, pad / 2);
                view.setMinHeight(dp(48));
                view.setCompoundDrawablePadding(pad / 2);
                Drawable icon = item.getIcon();
                if (grid) {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                }
                return view;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActionMenuItem item = shown.get(position);
                if (!item.isEnabled()) return;
                if (!item.invoke() && listener != null) {
                    listener.onClick(BottomSheet.this, item.getItemId());
                }
                dismiss();
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        shown.clear();
        for (ActionMenuItem item : menu.mItems) {
            if (item.isVisible()) shown.add(item);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public static class Builder {

        private final Context context;
        private final int theme;
        private final ActionMenu menu;
        private CharSequence title;
        private boolean grid;
        private DialogInterface.OnClickListener listener;

        /**
         * With no theme given, this stub passes 0, so Dialog takes the context's default dialog
         * theme, whereas the library falls back to its own bottom-sheet style.
         */
        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
            this.menu = new ActionMenu(context);
        }

        public ActionMenu getMenu() {
            return menu;
        }

        public Builder sheet(int menuRes) {
            new MenuInflater(context).inflate(menuRes, menu);
            return this;
        }

        public Builder sheet(int id, CharSequence title) {
            menu.add(Menu.NONE, id, Menu.NONE, title);
            return this;
        }

        public Builder remove(int id) {
            menu.removeItem(id);
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder grid() {
            grid = true;
            return this;
        }

        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet build() {
            BottomSheet sheet = new BottomSheet(context, theme, menu);
            sheet.title = title;
            sheet.grid = grid;
            sheet.listener = listener;
            return sheet;
        }

        public BottomSheet show() {
            BottomSheet sheet = build();
            sheet.show();
            return sheet;
        }
    }
}
