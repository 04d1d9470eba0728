// Stand-in for the Agora OpenLive sample's VideoViewEventListener (not served): the grid adapter
// keeps it; the app's grid calls nothing on it.
package io.agora.openlive.ui.listener;

public interface VideoViewEventListener {
}
