/*
 * Writes user feedback messages to the Firestore feedbacks_android collection, adding the id field
 * only when one is given. Failures and completion are only logged, and sendMessage returns before
 * the write finishes.
 */
package com.obriria.firestore

import com.obriria.log.Logger
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

class FirestoreRepository {
    fun sendMessage(idfa: String?, message: String) {
        Logger.print("FirestoreRepository", "idfa: $idfa, message: $message")
        // FieldValue.serverTimestamp has Firestore fill in the date on the server rather than from
        // the device clock.
        val data = hashMapOf<String, Any?>("date" to FieldValue.serverTimestamp(), "message" to message)
        if (idfa != null) {
            data["id"] = idfa
        }
        FirebaseFirestore.getInstance().collection("feedbacks_android")
            .add(data)
            .addOnFailureListener { Logger.exception(it) }
            .addOnCompleteListener { Logger.print("FirestoreRepository", "save message, idfa: $idfa") }
    }
}
