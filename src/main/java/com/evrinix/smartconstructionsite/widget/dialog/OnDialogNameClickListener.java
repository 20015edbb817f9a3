/*
 * Callback for AddDepartMentDialog: trimmed name on confirm, null on cancel.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

public interface OnDialogNameClickListener {
    void onClick(boolean isConfirm,String name);
}
