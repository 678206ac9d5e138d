package com.app.careerprabhu.data.model;

/**
 * The two buttons of Util's picture chooser: positive takes a photo, negative opens the gallery.
 */
public interface AlertDialogListener {
    void positiveBtnPressed();

    void negativeBtnPressed();
}
