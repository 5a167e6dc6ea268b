/*
 * Actions a main fragment asks its host for: back, action bar refresh, offline notice.
 */
package com.generic.pack.ui.listener;

public interface OnMainFragmentInteractionListener
{
	void goBackPreviousFragment();
	void updateActionBar();
	void noInternetConnection();
}
