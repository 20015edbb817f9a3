/*
 * Declares a single callback that supplies a list of strings when asked.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import java.util.List;

public interface OnResListener {

    List<String> getResList();
}
