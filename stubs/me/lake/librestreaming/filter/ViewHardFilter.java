// Stand-in for librestreaming's ViewHardFilter (library not served): the overlay filter that keeps
// the pictures and texts laid over the video and which of them is being edited; renders nothing.
package me.lake.librestreaming.filter;

import java.util.ArrayList;
import java.util.List;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class ViewHardFilter extends BaseHardVideoFilter {
    private static final int TYPE_NONE = 0, TYPE_ICON = 1, TYPE_TXT = 2;
    private final FakeView fakeView;
    private List<IconFilterInfo> icons = new ArrayList<>();
    private List<ViewFilterInfo> texts = new ArrayList<>();
    private boolean frameShown;
    private boolean iconsEditing;
    private int curIconIndex = -1;
    private int curTextIndex = -1;
    private int type = TYPE_NONE;

    public ViewHardFilter(FakeView fakeView) {
        this.fakeView = fakeView;
    }

    public void updateViews(List<IconFilterInfo> icons, List<ViewFilterInfo> texts) {
        this.icons = icons;
        this.texts = texts;
    }

    public void showFrame(boolean show) {
        frameShown = show;
    }

    public void showTextFrame() {
        frameShown = true;
        type = TYPE_TXT;
    }

    public void updateIconsEditStatus(boolean editing) {
        iconsEditing = editing;
        type = editing ? TYPE_ICON : TYPE_NONE;
    }

    public void updateIconsFromIndex(int index, IconFilterInfo info) {
        icons.set(index, info);
        curIconIndex = index;
        type = TYPE_ICON;
    }

    public void clearIconsEvent() {
        curIconIndex = -1;
    }

    public void updateTextFromIndex(int index, ViewFilterInfo info) {
        texts.set(index, info);
        curTextIndex = index;
        type = TYPE_TXT;
    }

    public void clearTextPress() {
        curTextIndex = -1;
        type = TYPE_NONE;
    }

    public int getCurTextIndex() {
        return curTextIndex;
    }

    public boolean isEditPresent() {
        return curTextIndex != -1 || curIconIndex != -1 || iconsEditing;
    }

    public int getType() {
        return type;
    }
}
