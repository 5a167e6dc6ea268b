/*
 * Empty Serializable base that the UI bean classes extend.
 */
package com.generic.pack.bean;

import java.io.Serializable;

public class GenericBean implements Serializable {
}
