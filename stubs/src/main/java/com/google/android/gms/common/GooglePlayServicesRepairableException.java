// Stand-in for Google Play services so the project's code runs.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
