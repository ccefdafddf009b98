package com.elvizo.bikn;

import com.google.firebase.auth.FirebaseAuth;

class pippo {

    public static FirebaseAuth mAuth;
}
