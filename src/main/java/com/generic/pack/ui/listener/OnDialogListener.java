/*
 * Lets a fragment ask its host to show an error dialog.
 */
package com.generic.pack.ui.listener;

public interface OnDialogListener
{
	void showDialogErrorCall(String textMessage, String btnText, int resourceDrawable, int requestCode);
}
