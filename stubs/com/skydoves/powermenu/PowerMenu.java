// Stand-in for skydoves' PowerMenu (not usable from the registry): a popup list under a view. A tap on an
// entry tells the listener its position and item, and closes the list when auto dismiss is set.
// Radius, shadow, animation and the selected colour are accepted and not drawn.
package com.skydoves.powermenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike skydoves' PowerMenu, which wraps a popup rather than being one, this is the PopupWindow
 * itself, so show and dismiss are PopupWindow's own.
 */
public class PowerMenu extends PopupWindow {

    private PowerMenu(final Builder builder) {
        super(builder.context);
        ListView list = new ListView(builder.context);
        list.setBackgroundColor(builder.menuColor);
        list.setAdapter(new ArrayAdapter<PowerMenuItem>(builder.context, android.R.layout.simple_list_item_1, builder.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(position, convertView, parent);
                text.setGravity(builder.textGravity);
                text.setTextColor(builder.textColor);
                return text;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (builder.listener != null) {
                    builder.listener.onItemClick(position, builder.items.get(position));
                }
                if (builder.autoDismiss) {
                    dismiss();
                }
            }
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public static class Builder {

        private final Context context;
        private final List<PowerMenuItem> items = new ArrayList<>();
        private boolean autoDismiss;
        private int textGravity;
        private int menuColor;
        private int textColor;
        private OnMenuItemClickListener<PowerMenuItem> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(PowerMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setAnimation(MenuAnimation menuAnimation) {
            return this;
        }

        public Builder setMenuRadius(float radius) {
            return this;
        }

        public Builder setMenuShadow(float shadow) {
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            this.textGravity = gravity;
            return this;
        }

        public Builder setMenuColor(int color) {
            this.menuColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
            this.listener = listener;
            return this;
        }

        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
