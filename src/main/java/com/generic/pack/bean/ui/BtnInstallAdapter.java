/*
 * Empty type extending the serializable bean base, with no state of its own.
 */
package com.generic.pack.bean.ui;

import com.generic.pack.bean.GenericBean;

public class BtnInstallAdapter extends GenericBean {
}
