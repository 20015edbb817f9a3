/*
 * Callback for HintDialog: isConfirm is true for confirm, false for cancel.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

public interface OnDialogClickListener {
    void onClick(boolean isConfirm);
}
