/*
 * Builds the long-press menu for a comment: a confirmation header, item id 1 to delete and id 2 to
 * cancel. CommentListFragment.onContextItemSelected acts only on id 1.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.view.ContextMenu;
import android.view.View;

class CommentContextMenuListener implements View.OnCreateContextMenuListener {
	
	 final CommentListFragment fragment;
	 
	 CommentContextMenuListener(CommentListFragment fragment){
		 this.fragment = fragment;
	 }
	 
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("确认删除？");
		menu.add(0, 1, 0, "删除");
		menu.add(0, 2, 0, "取消");
	}
}
