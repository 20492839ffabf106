// Stand-in for Firebase Auth: no sign-in server; the signed-in user is kept in memory for the process.
// FirebaseUI's KickoffActivity (com.firebase.ui.auth) signs a user in and AuthUI.signOut clears it. While a
// test sets FirebaseAuth.offline, profile updates fail as with no network.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        internal set

    companion object {
        private val instance = FirebaseAuth()
        @JvmStatic fun getInstance() = instance
        /** Whether the server is out of reach; only a test sets it. */
        @Volatile var offline = false
    }
}

class FirebaseUser internal constructor(displayName: String?, val email: String?, val photoUrl: Uri?) {
    var displayName = displayName
        private set

    /**
     * Only the display name changes, at once, with a finished task; the real call sends the change
     * to the server and completes later.
     */
    fun updateProfile(request: UserProfileChangeRequest): Task<Void> {
        if (FirebaseAuth.offline) return Tasks.forException(java.io.IOException("A network error has occurred."))
        request.displayName?.let { displayName = it }
        return Tasks.forResult<Void>(null)
    }
}

class UserProfileChangeRequest private constructor(val displayName: String?) {
    class Builder {
        private var displayName: String? = null
        fun setDisplayName(displayName: String?) = apply { this.displayName = displayName }
        fun build() = UserProfileChangeRequest(displayName)
    }
}
