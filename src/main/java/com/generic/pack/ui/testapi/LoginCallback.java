/*
 * Single-method hook that another component uses to start a login.
 */
package com.generic.pack.ui.testapi;

public interface LoginCallback
{
	void executeLogin();
}
