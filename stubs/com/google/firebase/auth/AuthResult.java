// Stand-in for the sign-in service's result.
package com.google.firebase.auth;

public class AuthResult {
}
