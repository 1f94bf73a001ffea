/*
 * Describes one entry shown in a beauty or filter list: an id, a display type, an icon pair given
 * either as drawable resource ints or as path strings, a current percent with a remembered
 * default, and a label. The first two constructors take resource icons and copy percent into
 * default_percent. The third takes paths, leaves id at 0 and sets the two percents separately.
 */
package com.valvivio.video.live.beauty;

public class BeautyPropertyItem {
    /**
     * Display types read by BeautyPropertyRvAdapter: TYPE_BEAUTY shows the label, TYPE_FILTER_NONE
     * hides the percent, and an unselected TYPE_FILTER row shows 0%.
     */
    public static final int TYPE_BEAUTY = 1;
    public static final int TYPE_FILTER_NONE = 2;
    public static final int TYPE_FILTER = 3;
    private int id;
    /**
     * Defaults to TYPE_BEAUTY, so the five-argument constructor always yields a beauty item.
     */
    private int type = TYPE_BEAUTY;
    /**
     * Resource ids used for the icon when the matching path field is null or empty.
     */
    private int drawableDefault;
    private int drawableSelected;
    /**
     * When non-empty, the adapter loads the icon from this path instead of the resource id.
     */
    private String drawableDefaultPath;
    private String drawableSelectedPath;
    private int percent;
    /**
     * Starting value kept beside percent; only the path constructor can make the two differ at
     * creation.
     */
    private int default_percent;
    private String text;

    public BeautyPropertyItem(int id, int drawableDefault, int drawableSelected, int percent, String text) {
        this.id = id;
        this.drawableDefault = drawableDefault;
        this.drawableSelected = drawableSelected;
        this.percent = percent;
        this.default_percent = percent;
        this.text = text;
    }

    public BeautyPropertyItem(int id, int type, int drawableDefault, int drawableSelected, int percent, String text) {
        this.id = id;
        this.type = type;
        this.drawableDefault = drawableDefault;
        this.drawableSelected = drawableSelected;
        this.percent = percent;
        this.default_percent = percent;
        this.text = text;
    }

    /**
     * Path-based items get no id and no resource icons, so id and both drawable ints stay 0 unless
     * set later.
     */
    public BeautyPropertyItem(int type, String drawableDefaultPath, String drawableSelectedPath, int percent, int default_percent, String text) {
        this.type = type;
        this.drawableDefaultPath = drawableDefaultPath;
        this.drawableSelectedPath = drawableSelectedPath;
        this.percent = percent;
        this.default_percent = default_percent;
        this.text = text;
    }

    public int getDefault_percent() {
        return default_percent;
    }

    public int getId() {
        return id;
    }

    public void setDefault_percent(int default_percent) {
        this.default_percent = default_percent;
    }

    public int getPercent() {
        return percent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getDrawableDefault() {
        return drawableDefault;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDrawableSelected() {
        return drawableSelected;
    }

    public void setDrawableDefault(int drawableDefault) {
        this.drawableDefault = drawableDefault;
    }

    public String getDrawableDefaultPath() {
        return drawableDefaultPath;
    }

    public void setDrawableSelected(int drawableSelected) {
        this.drawableSelected = drawableSelected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDrawableSelectedPath() {
        return drawableSelectedPath;
    }

    public void setDrawableDefaultPath(String drawableDefaultPath) {
        this.drawableDefaultPath = drawableDefaultPath;
    }

    public int getType() {
        return type;
    }

    public void setDrawableSelectedPath(String drawableSelectedPath) {
        this.drawableSelectedPath = drawableSelectedPath;
    }
}
