package com.generic.pack.api.bean;

/**
 * Base of the request beans. Each subclass carries its own "method" and "params", and its
 * toString gives the JSON body that is sent.
 */
public class BeanGenericApi {
}
