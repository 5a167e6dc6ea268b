package com.generic.pack;

/** Java representation of the `permission` block inside `AndroidManifest.xml`, styled like an `R` class.
  * While `R` class allows access to compile-time resources, `Manifest` allows access to compile-time declared permissions. */
@SuppressWarnings("UnqualifiedStaticUsage") // It is intended that we are imitating a class name here.
public final class Manifest {    // Starts with upper case, as classes do, since we want to imitate style for `R`.
    /**
     * Lower-case nested name mirrors the platform's Manifest.permission, so call sites read the
     * same way.
     */
    public static final class permission {
        /**
         * Must equal the permission name declared in the manifest, character for character.
         */
        public static final String C2D_MESSAGE = "com.skillsweet.cashguru.permission.C2D_MESSAGE";
    }
}
