/*
 * Runtime-retained qualifier that marks one binding apart from others of its type.
 */
package com.generic.pack.dagger.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PerDebug {}
