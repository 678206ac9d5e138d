/*
 * Callback contract with a single no-argument confirmation hook for implementers.
 */
package com.app.impl5.carauction.data.view_interface;

public interface CheckWalletBalance {
    void ConfirmationCheck();
}
