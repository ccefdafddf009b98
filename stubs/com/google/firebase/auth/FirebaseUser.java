// Stand-in for the sign-in service's user.
package com.google.firebase.auth;

public class FirebaseUser {
}
