/*
 * Persists lists and single objects as Java-serialized files in the app's internal files
 * directory, which it finds through LopscoopApp.appContext. Each save writes the whole value to
 * the named file, and the matching load reads it back with an unchecked cast, so a file name must
 * be used with the same type on both sides. I/O errors are caught and printed rather than thrown,
 * so a failed save is silent and a failed load yields an empty list or null.
 */
package com.wellaren.lopscoop.util;

import com.wellaren.lopscoop.base.LopscoopApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The type Object store.
 */
public class FileObjectStore {

    /**
     * Save list.
     *
     * @param data the data
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public static void saveList(List data, String fileName) {
        FileOutputStream fout = null;
        ObjectOutputStream oos = null;
        try {
            // If appContext is not yet set, the resulting exception is caught below and nothing is
            // written.
            File cacheOffline = new File(LopscoopApp.appContext.getFilesDir().getAbsoluteFile(), fileName);
            // Opening the stream truncates any existing file, so each save replaces the previous
            // value.
            fout = new FileOutputStream(cacheOffline.toString());
            oos = new ObjectOutputStream(fout);
            // Every object reachable from the list must be serializable; otherwise writeObject
            // throws and the error is only printed.
            oos.writeObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The object stream is closed first so its buffered bytes are flushed into the file;
            // closing fout afterwards has no further effect.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Load list list.
     *
     * @param <T> the type parameter
     * @return the list
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> loadList(String fileName) {
        // Starts as an empty list, so a missing file or any read failure returns an empty list
        // rather than null.
        List<T> data = new ArrayList<>();
        FileInputStream fin = null;
        ObjectInputStream ois = null;
        try {
            File cacheOffline = new File(LopscoopApp.appContext.getFilesDir().getAbsoluteFile(), fileName);
            // A missing file skips reading without printing an error.
            if (cacheOffline.isFile()) {
                fin = new FileInputStream(cacheOffline.toString());
                ois = new ObjectInputStream(fin);
                // Only the List type is checked at runtime. A stored object that is not a List
                // fails here and leaves the empty list, while wrong element types surface only
                // when the caller reads elements.
                data = (List<T>) ois.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * Save object.
     *
     * @param <T>  the type parameter
     * @param data the data
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public static <T> void saveObject(T data, String fileName) {
        FileOutputStream fout = null;
        ObjectOutputStream oos = null;
        try {
            File cacheOffline = new File(LopscoopApp.appContext.getFilesDir().getAbsoluteFile(), fileName);
            fout = new FileOutputStream(cacheOffline.toString());
            oos = new ObjectOutputStream(fout);
            oos.writeObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Load object.
     *
     * @param <T> the type parameter
     * @return the object
     */
    @SuppressWarnings("unchecked")
    public static <T> T loadObject(String fileName) {
        T data = null;
        FileInputStream fin = null;
        ObjectInputStream ois = null;
        try {
            // Unlike loadList, there is no existence check here: a missing file throws, the
            // exception is caught, and null is returned.
            File cacheOffline = new File(LopscoopApp.appContext.getFilesDir().getAbsoluteFile(), fileName);
            fin = new FileInputStream(cacheOffline.toString());
            ois = new ObjectInputStream(fin);
            // The cast is erased and unchecked, so a stored value of the wrong type is returned
            // and fails at the caller's assignment.
            data = (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }
}
