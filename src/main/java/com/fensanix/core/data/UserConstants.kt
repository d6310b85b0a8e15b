package com.fensanix.core.data

/**
 * The app's OAuth client credentials, sent with every sign-in, registration and password reset.
 * The application copies [clientId] from the remote config's tokens when it builds the user
 * module; both stay "" until set.
 */
object UserConstants {
    var clientId: String = ""
    var clientSecret: String = ""
}
