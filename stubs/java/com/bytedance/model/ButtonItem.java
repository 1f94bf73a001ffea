// Stand-in for the ByteDance effect demo's ButtonItem: an icon and title for one composer node.
package com.bytedance.model;

public class ButtonItem {

    public int icon;
    public String title;
    public ComposerNode node;

    public ButtonItem(int icon, String title, ComposerNode node) {
        this.icon = icon;
        this.title = title;
        this.node = node;
    }
}
