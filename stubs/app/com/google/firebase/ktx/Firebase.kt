// Stand-in for Firebase's Kotlin entry point (firebase-ktx is not served here): the object that the
// firestore and analytics extensions hang off.
package com.google.firebase.ktx

object Firebase
