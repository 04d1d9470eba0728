/*
 * Stores objects and strings as Java-serialized files in the app's private files directory, each
 * keyed by a file name. The writers open the file with openFileOutput in MODE_PRIVATE, which
 * replaces any earlier content, and write through an ObjectOutputStream. The readers check that
 * the file exists, then deserialize it and return null on any failure. A file that throws
 * InvalidClassException on read is deleted. The string methods use the same format, so
 * readSerializableObject can also read a file written by saveString.
 */
package com.dorvimex.cameraliving.manager;

import android.content.Context;

import com.dorvimex.cameraliving.util.LLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class UserFileManager {


    /**
     * Returns true only when writeObject and flush both finish; any exception is printed and turns
     * into false.
     */
    public static boolean saveSerializableObject(Context context,
                                                 Serializable obj, String cachefile) {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(cachefile, Context.MODE_PRIVATE);
            // Outputs the object
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
            oos.flush();
            // The finally block still runs after this return and closes both streams.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // If opening failed, oos or fos is still null; the empty catch absorbs that exception,
            // and the separate try blocks let fos be closed even when closing oos fails.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }

    }

    public static void deleteSerializableObject(Context context, String cachefile) {
        // This is the same directory openFileOutput writes to; a missing file is ignored and the
        // result of delete is discarded.
        String filePath = context.getFilesDir().getPath() + "/" + cachefile;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns null both when the file is absent and when reading fails, so callers cannot tell the
     * two apart.
     */
    public static Serializable readSerializableObject(Context context,
                                                      String cachefile) {
        Serializable obj = null;
        // A null context also returns null here, because isExistUserData reports false for it.
        if (!isExistUserData(context, cachefile)) {
            return null;
        }
        // Opens the file
        FileInputStream fis = null;
        ObjectInputStream ois = null;

        try {
            // If the file disappears after the existence check, FileNotFoundException is ignored
            // and obj stays null.
            fis = context.openFileInput(cachefile);
            // Reads the object back
            ois = new ObjectInputStream(fis);
            obj = (Serializable) ois.readObject();

        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // A stale class version makes the file unreadable, so drop it
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(cachefile);
                data.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return obj;

    }


    /**
     * Returns false for a null context; otherwise returns true exactly when the file exists, and
     * logs its length through LLog.error.
     */
    public static boolean isExistUserData(Context context, String cachefile) {
        boolean exist = true;
        if (context == null) return false;

        File data = context.getFileStreamPath(cachefile);
        if (data.exists()) {
            LLog.error("File SIZE===" + data.length());
            exist = true;
        } else {
            exist = false;
        }
        return exist;
    }

    /**
     * The file holds a serialized String, not plain text; passing a null obj writes a serialized
     * null.
     */
    public static boolean saveString(Context context, String obj, String cachefile) {
        boolean result = false;
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(cachefile, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
            oos.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }

            try {
                fos.close();
            } catch (Exception e) {
            }
        }


        return result;
    }

    public static void deleteString(Context context, String cachefile) {
        // Has the same effect as deleteSerializableObject.
        String filePath = context.getFilesDir().getPath() + "/" + cachefile;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

    }

    /**
     * Performs the same check as isExistUserData, without the size log.
     */
    public static boolean isExist(Context context, String cachefile) {
        boolean exist = true;
        if (context == null) return false;
        File data = context.getFileStreamPath(cachefile);
        if (data.exists()) {
            exist = true;
        } else {
            exist = false;
        }
        return exist;
    }

    public static String readString(Context context, String cachefile) {
        String obj = null;
        if (!isExist(context, cachefile)) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(cachefile);
            ois = new ObjectInputStream(fis);
            // saveString stores the value with writeObject
            obj = (String) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // Only InvalidClassException deletes the file; a non-String payload throws
            // ClassCastException, which leaves the file in place and returns null.
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(cachefile);
                data.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }

            try {
                fis.close();
            } catch (Exception e) {
            }
        }

        return obj;
    }


}
