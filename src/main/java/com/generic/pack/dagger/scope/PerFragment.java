/*
 * Runtime-retained Dagger scope; a component carrying it keeps one instance of each binding with
 * this scope.
 */
package com.generic.pack.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {}
