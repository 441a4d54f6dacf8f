/*
 * Two-branch callback reporting whether an action was confirmed or cancelled.
 */
package com.wellaren.lopscoop.home.contract;

public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
