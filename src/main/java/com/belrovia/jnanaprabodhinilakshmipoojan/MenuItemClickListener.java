/*
 * Opens ContentActivity for the tapped grid item and finishes the menu. The item's position goes
 * in the Position extra, which ContentActivity maps to a starting page.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.content.Intent;
import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
	final MenuActivity.MenuAdapter adapter;
	final int position;
	MenuItemClickListener(MenuActivity.MenuAdapter menuAdapter, int position) {
		this.adapter=menuAdapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
			Intent contentPage = new Intent(adapter.activity,ContentActivity.class);

				contentPage.putExtra("Position", position);
				adapter.activity.startActivity(contentPage);
				adapter.activity.finish();

	}

}
