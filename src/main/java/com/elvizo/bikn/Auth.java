/*
 * Holds the shared FirebaseAuth instance that MainActivity assigns and signs in through.
 */
package com.elvizo.bikn;

import com.google.firebase.auth.FirebaseAuth;

class Auth {

    public static FirebaseAuth mAuth;
}
