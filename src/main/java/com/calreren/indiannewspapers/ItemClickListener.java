/*
 * Callback through which the adapters report a tapped row's view and adapter position.
 */
package com.calreren.indiannewspapers;

import android.view.View;

public interface ItemClickListener {

    public void onItemClick(View v, int position);

}
