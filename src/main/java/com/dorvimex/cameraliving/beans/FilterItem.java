/*
 * Pairs a librestreaming hardware video filter with a name, a color int, an image int and a
 * selected flag; all fields are public and set by the constructor.
 */
package com.dorvimex.cameraliving.beans;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class FilterItem {

    public BaseHardVideoFilter filter;
    public String name;
    public int color;
    public int img;
    public boolean select;

    /**
     * The imgcolor argument is stored in the color field.
     */
    public FilterItem(String name, BaseHardVideoFilter filter, int imgcolor, int img, boolean select) {
        this.name = name;
        this.filter = filter;
        this.color = imgcolor;
        this.img = img;
        this.select = select;

    }
}
