// Stand-in for Firebase Authentication (not served by any registry here): the result of a sign-up
// or sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
