// Stand-in for librestreaming's SrsMp4Muxer (library not served): "records" to the path it is given
// by writing a minimal MP4 file there (no real encoding) and reports through its EventHandler.
package me.lake.librestreaming.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SrsMp4Muxer {
    public interface EventHandler {
        void onRecordPause(String msg);

        void onRecordResume(String msg);

        void onRecordStarted(String msg);

        void onRecordFinished(String msg);
    }

    // an MP4 "ftyp" box: the smallest file that says it is an MP4
    private static final byte[] FTYP = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    private EventHandler handler;
    private String path;

    public void setEventHandler(EventHandler handler) {
        this.handler = handler;
    }

    public void record(String path) {
        this.path = path;
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(FTYP);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (handler != null) handler.onRecordStarted(path);
    }

    public void stop() {
        if (path == null) return;
        String done = path;
        path = null;
        if (handler != null) handler.onRecordFinished(done);
    }
}
