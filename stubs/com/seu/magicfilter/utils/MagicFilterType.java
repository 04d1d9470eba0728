// Stand-in for MagicFilter's MagicFilterType (library not served): the names of the camera filters.
package com.seu.magicfilter.utils;

public enum MagicFilterType {
    NONE, COOL, BEAUTY, EVERGREEN, NOSTALGIA, ROMANCE
}
