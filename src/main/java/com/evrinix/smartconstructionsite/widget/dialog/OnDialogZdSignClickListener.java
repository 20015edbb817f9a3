/*
 * Callback for CarZdSigntDialog: both trimmed inputs on confirm, nulls on cancel.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

public interface OnDialogZdSignClickListener {
    void onClick(boolean isConfirm, String name, String dqlc);
}
