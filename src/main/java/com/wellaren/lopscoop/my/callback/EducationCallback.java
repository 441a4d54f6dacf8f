/*
 * Reports education results as plain strings, with one method for success and one for failure.
 */
package com.wellaren.lopscoop.my.callback;

public interface EducationCallback {
    void onEducationSuccess(String data);
    void onEducationFailed(String msg);
}
