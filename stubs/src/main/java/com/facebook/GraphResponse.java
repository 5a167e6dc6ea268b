// Stand-in for the Facebook SDK so the project's code runs: it does no sign-in and uses no network.
package com.facebook;

public class GraphResponse {
}
