// Stand-in for librestreaming's HardVideoGroupFilter (library not served): a chain of filters.
package me.lake.librestreaming.filter.hardvideofilter;

import java.util.LinkedList;
import java.util.List;

public class HardVideoGroupFilter extends BaseHardVideoFilter {
    private final LinkedList<FilterWrapper> filterWrappers = new LinkedList<>();

    public HardVideoGroupFilter(List<BaseHardVideoFilter> filters) {
        for (BaseHardVideoFilter filter : filters) {
            filterWrappers.add(new FilterWrapper(filter));
        }
    }

    public LinkedList<FilterWrapper> getFilterWrappers() {
        return filterWrappers;
    }

    public static class FilterWrapper {
        public final BaseHardVideoFilter filter;

        FilterWrapper(BaseHardVideoFilter filter) {
            this.filter = filter;
        }
    }
}
