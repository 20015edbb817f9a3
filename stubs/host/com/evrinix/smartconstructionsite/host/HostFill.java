// The host's part for running the app under Robolectric: a keyboard aimed at one field of a form.
// The host command `fill <parentId> <text>` types the text into the text field inside the shown view
// <parentId>, for forms built of compound fields that each hold an input of the same id (CommonEdit's et_name).
package com.evrinix.smartconstructionsite.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class HostFill {

    /** Runs "<parentId> <text>"; answers the line the host prints. */
    public static String command(HostDriver host, String args) {
        String[] parts = args.trim().split("\\s+", 2);
        if (parts.length != 2) {
            throw new IllegalArgumentException("usage: fill <parentId> <text>");
        }
        View parent = host.find(parts[0]);
        if (parent == null) {
            return "fill: no " + parts[0];
        }
        EditText field = firstField(parent);
        if (field == null) {
            throw new IllegalArgumentException("fill: no text field inside " + parts[0]);
        }
        field.requestFocus();
        field.setText(parts[1]);
        return "fill " + parts[0] + ": " + parts[1];
    }

    private static EditText firstField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstField(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
