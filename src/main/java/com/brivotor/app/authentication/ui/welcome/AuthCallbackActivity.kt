/*
 * Takes the sign-in redirect and builds an intent for WelcomeActivity that marks it as an auth
 * callback and carries the code query parameter, which is null when there is none. It starts that
 * intent and finishes at once.
 */
package com.brivotor.app.authentication.ui.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Takes the identity server's redirect back to the app (exampleapp://app.example/auth-callback,
 * with ?code=… after sign-in, without after sign-out) and hands it to the welcome screen that
 * started the browser, as the callback extras that WelcomeActivity reads.
 */
internal class AuthCallbackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CLEAR_TOP together with SINGLE_TOP returns to the welcome screen already on the stack.
        // The extras arrive through its onNewIntent instead of in a second copy of the screen.
        val intent = Intent(this, WelcomeActivity::class.java)
            .putExtra("isAuthCallback", true)
            .putExtra("authorizationCode", intent.data?.getQueryParameter("code"))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // Finishing right away keeps this activity out of the back stack.
        finish()
    }
}
