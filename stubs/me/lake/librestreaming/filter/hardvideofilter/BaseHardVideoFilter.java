// Stand-in for librestreaming's BaseHardVideoFilter (library not served): the base of the video
// filters the push client keeps; the stand-in renders nothing.
package me.lake.librestreaming.filter.hardvideofilter;

public class BaseHardVideoFilter {
}
