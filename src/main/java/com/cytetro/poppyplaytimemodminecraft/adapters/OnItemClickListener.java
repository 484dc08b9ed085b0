/*
 * Reports a tapped row's adapter position; both list adapters call it.
 */
package com.cytetro.poppyplaytimemodminecraft.adapters;

public interface OnItemClickListener {
    void OnItemCLick(int position);
}
